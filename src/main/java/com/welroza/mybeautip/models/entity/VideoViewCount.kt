/*
 * Pairs an id with its Int viewCount.
 */
package com.welroza.mybeautip.models.entity

data class VideoViewCount(
    val id: Long,
    val viewCount: Int
)
