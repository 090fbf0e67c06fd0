/*
 * Carries optional source, metadata and visibility changes for a video; every nullable field
 * defaults to null.
 */
package com.welroza.flipflop.api.model

class VideoSourceChange(
        var sourceType: Int? = null,
        val title: String? = null,
        val content: String? = null,
        var visibility: String? = null,
        val muted: Boolean? = null,
        var deviceOs: String = "android",
        var deviceOsVersion: String = "",
        var deviceName: String = "",
        var sdkVersion: String = "",
        var videoUrl: String? = null,
        var thumbnailUrl: String? = null,
        var ffmpeg: Boolean? = null
)
