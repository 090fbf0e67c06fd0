/*
 * Immutable holder for one order's full detail: its identifiers, status, four integer price
 * amounts, payment text, store, recipient and product lines. It has no behaviour beyond what a
 * Kotlin data class generates.
 */
package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.OrderType

data class OrderDetail(
    val id: Long,
    val countryCode: String,
    val orderType: OrderType,
    val status: OrderStatus,
    val orderNumber: String,
    val totalSalePrice: Int,
    val discountPrice: Int,
    val deliveryPrice: Int,
    val totalPaymentPrice: Int,
    val paymentMethod: String,
    val paymentDetailInfo: String,
    val thumbnailUrl: String,
    val brandName: String,
    val storeName: String,
    val recipient: Recipient,
    val createdAt: String,
    val orderProducts: List<OrderHistoryProduct>
)
