/*
 * Holds VideoScrap items and a mutable nextCursor, defaulting to empty and null.
 */
package com.welroza.mybeautip.models.entity

class ScrapVideo(
    val content: List<VideoScrap> = listOf(),
    var nextCursor: String? = null
)
