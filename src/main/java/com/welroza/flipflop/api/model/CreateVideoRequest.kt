/*
 * Model for a create-video request: every property is a var with a default, so a caller can build
 * it empty and set only the fields that apply.
 */
package com.welroza.flipflop.api.model

/**
 * Only type, ingestionType and the four device strings are non-null, defaulting to BROADCASTED,
 * rtmp, android and empty strings; every other field defaults to null.
 */
data class CreateVideoRequest(
        var streamKey: String? = null,
        var videoKey: String? = null,

        var type: String = "BROADCASTED",
        var title: String? = null,
        var content: String? = null,
        var visibility: String? = null,
        var muted: Boolean? = null,
        var chatRoomId: String? = null,

        var data: String? = null,
        var data2: String? = null,
        var thumbnailUrl: String? = null,

        var ingestionType: String = "rtmp",

        var deviceOs: String = "android",
        var deviceOsVersion: String = "",
        var deviceName: String = "",
        var sdkVersion: String = "",
        var sourceType: Int? = null,
        var categoryId: Long? = null,
        var notices: List<NoticeRequest>? = null,
        var benefits: List<BenefitRequest>? = null,
        var ffmpeg: Boolean? = null,
        var maxWatcher: Long? = null
)
