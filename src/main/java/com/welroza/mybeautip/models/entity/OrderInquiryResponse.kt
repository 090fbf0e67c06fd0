/*
 * Wraps one page of OrderInquiry items as the content list of a BasePageResponse.
 */
package com.welroza.mybeautip.models.entity

data class OrderInquiryResponse(
    val content: List<OrderInquiry>
) : BasePageResponse()
