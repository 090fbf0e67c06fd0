/*
 * Describes one comment, which can carry a postId or a videoId; parent, block, like, mentions and
 * file are nullable.
 */
package com.welroza.mybeautip.models.entity

import java.util.Date

data class Comment(
    val id: Long,
    val postId: Long? = null,
    val videoId: Long? = null,
    val comment: String,
    val createdBy: Member,
    val createdAt: Date,
    val blockId: Long? = null,
    val parentId: Long? = null,
    val commentCount: Int,
    val commentRef: String? = null,
    var likeId: Long? = null,
    val likeCount: Int,
    val mentionInfo: List<Mention>? = null,
    val fileUrl: String? = null
)
