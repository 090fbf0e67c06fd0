/*
 * Holds one media entry's operation, URL, type, optional duration and thumbnail, and a transcode
 * flag; the defaults give an image with no operation.
 */
package com.welroza.mybeautip.models.dto

data class MultipartItem(
        var operation: MultipartItemOperation = MultipartItemOperation.NONE,
        var url: String = "",
        val type: MultipartItemType = MultipartItemType.IMAGE,
        var duration: Long? = null,
        var thumbnailUrl: String? = null,
        var needTranscode: Boolean = false
)
