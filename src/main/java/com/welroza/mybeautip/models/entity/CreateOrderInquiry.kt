/*
 * Order inquiry payload whose file list holds OkHttp multipart parts and has no default.
 */
package com.welroza.mybeautip.models.entity

import okhttp3.MultipartBody

data class CreateOrderInquiry(
    val state: String,
    val reason: String,
    val purchaseId: Long? = null,
    val file: List<MultipartBody.Part>?,
)
