/*
 * Line item of goods number, quantity and price; optionId and optionValue have defaults, so
 * callers may omit them.
 */
package com.welroza.mybeautip.models.entity

data class Purchase(
        val goodsNo: String,
        val optionId: Int = 0,
        val optionValue: String = "",
        val quantity: Int,
        val goodsPrice: Int
)
