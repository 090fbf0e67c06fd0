/*
 * Holds one video's display data, counters and play state; counts default to zero, isPlay to false
 * and likeId to null, while url has no default.
 */
package com.welroza.mybeautip.models.dto

import com.welroza.mybeautip.models.entity.VideoCategory

data class ItemVideo(
    var videoId: Long,
    val videoBackground: String = "",
    val videoTitle: String = "",
    var playCount: Int = 0,
    var likeCount: Int = 0,
    var commentCount: Int = 0,
    val category: VideoCategory?,
    val cursor: String?,
    val videoList: List<Long>?,
    var url: String,
    var isPlay: Boolean = false,
    var likeId: Long? = null,
)
