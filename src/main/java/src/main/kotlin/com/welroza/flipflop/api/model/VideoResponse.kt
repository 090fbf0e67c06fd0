/*
 * Carries the keys, title and URLs for one video; title alone may be omitted.
 */
package com.welroza.flipflop.api.model

/**
 * A plain class rather than a data class, so equality and toString use identity defaults.
 */
class VideoResponse (
        val videoKey: String,
        val userId: String,
        val liveKey: String,
        val streamKey: String,
        val title: String? = null,
        val url: String,
        val thumbnailUrl: String,
        val thumbnailPath: String
)
