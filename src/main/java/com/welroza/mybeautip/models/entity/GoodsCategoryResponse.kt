/*
 * Pairs a list of goods categories with an integer total.
 */
package com.welroza.mybeautip.models.entity

data class GoodsCategoryResponse(
        val content: List<GoodsCategory>,
        val total: Int)
