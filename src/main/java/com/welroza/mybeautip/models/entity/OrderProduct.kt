/*
 * Holds the prices, quantity and option id of one product line in an order.
 */
package com.welroza.mybeautip.models.entity

data class OrderProduct(
    val discountPrice: Int,

    val fixedPrice: Int,

    val optionId: Long,

    val quantity: Int,

    val salePrice: Int
)
