/*
 * Store offer with name, price, shipping and deliveries, compared by value.
 */
package com.welroza.mybeautip.models.entity

data class Store(
    val storeName: String,
    val price: Int,
    val shipping: Int,
    val deliveries: List<StoreDelivery>
)
