/*
 * Pairs one Coupon with its own Long id and a Long creation time.
 */
package com.welroza.mybeautip.models.entity

data class CouponHolder(
    val id: Long,
    val coupon: Coupon,
    val createdAt: Long,
)
