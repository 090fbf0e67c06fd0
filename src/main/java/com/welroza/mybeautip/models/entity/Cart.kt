/*
 * Summarises a cart's counts, price, discount and shipping totals and point ratio, and groups its
 * contents by Store.
 */
package com.welroza.mybeautip.models.entity

data class Cart(
        val totalCount: Int,
        val checkedCount: Int,
        val fixedPriceAmount: Int,
        val discountAmount: Int,
        val priceAmount: Int,
        val shippingAmount: Int,
        val pointRatio: Int,

        val stores: List<Store>
)
