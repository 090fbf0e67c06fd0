/*
 * Pairs a store id with its delivery fee as an immutable value.
 */
package com.welroza.mybeautip.models.entity

data class DeliveryFee (
    val storeId: Long,
    val deliveryFee: Int
)
