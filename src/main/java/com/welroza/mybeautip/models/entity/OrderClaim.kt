/*
 * Order status change request, with an optional reason and multipart files.
 */
package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.MultipartItem

data class OrderClaim(val status: OrderStatus, val reason: String? = null, val files: List<MultipartItem>? = null)
