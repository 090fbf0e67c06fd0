/*
 * Groups StoreItem entries under one delivery number, with method, price and shipping.
 */
package com.welroza.mybeautip.models.entity

data class StoreDelivery (
    val deliverySno: Int,
    val method: String,
    val price: Int,
    val shipping: Int,
    val items: List<StoreItem>
)
