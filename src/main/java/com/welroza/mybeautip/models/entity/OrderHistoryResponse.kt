/*
 * Wraps one page of Order items as the content list of a BasePageResponse.
 */
package com.welroza.mybeautip.models.entity

data class OrderHistoryResponse(
    val content: List<Order>
) : BasePageResponse()
