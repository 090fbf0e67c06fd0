/*
 * Pairs a nested comment's position with its parent's position; only the parent position can be
 * reassigned.
 */
package com.welroza.mybeautip.models.dto

data class NestedCommentLikePosition(
    val nestedCommentPosition: Int,
    var parentCommentPosition: Int
)
