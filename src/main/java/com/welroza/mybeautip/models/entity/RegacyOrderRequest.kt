/*
 * Mutable order request with integer amounts and points, optional buyer, delivery and payment
 * details, a purchase list, and optional video, coupon and point values.
 */
package com.welroza.mybeautip.models.entity

/**
 * Every field has a default, so an empty instance can be built and then filled field by field.
 */
data class RegacyOrderRequest(
        var priceAmount: Int = 0,
        var deductionAmount: Int = 0,
        var shippingAmount: Int = 0,
        var expectedPoint: Int = 0,
        var buyerPhoneNumber: String? = null,
        var delivery: DeliveryAddress? = null,
        var payment: Payment? = null,
        var purchases: List<Purchase> = emptyList(),
        var videoId: Long? = null,
        var onLive: Boolean = false,
        var couponId: Long? = null,
        var point: Int? = null
)
