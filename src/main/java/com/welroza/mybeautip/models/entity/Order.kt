/*
 * Parcelable order record with amounts, state, purchased items, delivery address, payment and
 * creation and modification timestamps.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Order(
    val id: Long,
    val number: String,
    val goodsCount: Int,
    val price: Int,
    val point: Int,
    val state: Int,
    val method: String,
    val priceAmount: Int,
    val deductionAmount: Int,
    val shippingAmount: Int,
    val expectedPoint: Int,
    val purchases: List<OrderPurchase>,
    val delivery: DeliveryAddress,
    val payment: OrderPayment,
    val inquiryInfo: String,
    val createdAt: Long,
    val modifiedAt: Long
) : Parcelable
