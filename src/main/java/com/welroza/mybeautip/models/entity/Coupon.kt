/*
 * Immutable record of one coupon's terms: discount price and rate, price condition and limit, and
 * start and end times as Long values.
 */
package com.welroza.mybeautip.models.entity

data class Coupon(
    val id: Long,
    val title: String,
    val category: Int,
    val description: String,
    val condition: String,
    val discountPrice: Int,
    val discountRate: Int,
    val conditionPrice: Int,
    val usePriceLimit: Int,
    val startedAt: Long,
    val endedAt: Long,
)
