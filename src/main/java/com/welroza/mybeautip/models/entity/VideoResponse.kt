/*
 * Holds a page of videos, empty by default, plus an optional nextCursor string.
 */
package com.welroza.mybeautip.models.entity

class VideoResponse(
    val content: List<Video> = emptyList(),
    var nextCursor: String? = null
)
