/*
 * Holds one inquiry about an Order, with an optional purchase and creation and modification
 * timestamps.
 */
package com.welroza.mybeautip.models.entity

data class OrderInquiry(
    val id: Long,
    val state: Int,
    val reason: String,
    val completed: Boolean,
    val order: Order,
    val purchase: OrderPurchase?,
    val createdAt: Long,
    val modifiedAt: Long
)
