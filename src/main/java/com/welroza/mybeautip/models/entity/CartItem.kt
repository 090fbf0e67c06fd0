/*
 * One cart line: a goods number, an option number and a mutable quantity.
 */
package com.welroza.mybeautip.models.entity

data class CartItem(
        val goodsNo: String,
        val optionNo: Int,
        var quantity: Int
)
