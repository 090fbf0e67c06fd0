/*
 * Collects optional video update fields as mutable vars, and every nullable one defaults to null,
 * so a caller may set only some of them. Device OS defaults to "android", while the OS version,
 * device name and SDK version default to empty strings.
 */
package com.welroza.flipflop.api.model

class UpdateVideoRequest (
    var title: String? = null,
    var content: String? = null,
    var visibility: String? = null,
    var muted: Boolean? = null,
    var data: String? = null,
    var data2: String? = null,
    var thumbnailUrl: String? = null,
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
