/*
 * Groups everything needed to place one order: the ordered products, the orderer and the
 * recipient, and the price totals as plain Int values.
 */
package com.welroza.mybeautip.models.entity

data class OrderRequest(val countryCode: String,
                        val deliveryPrice: Int,
                        val discountPrice: Int,
                        val orderProducts: List<OrderProduct>,
                        val orderType: String,
                        val orderer: Orderer,
                        val recipient: Recipient,
                        val totalPaymentPrice: Int,
                        val totalSalePrice: Int)
