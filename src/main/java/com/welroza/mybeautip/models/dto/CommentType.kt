package com.welroza.mybeautip.models.dto

/**
 * type is the path segment of the comment endpoints, as in /api/1/{type}/{feed_id}/comment.
 */
enum class CommentType(val type: String) {
    FEED("feed"),
    VIDEO("video")
}
