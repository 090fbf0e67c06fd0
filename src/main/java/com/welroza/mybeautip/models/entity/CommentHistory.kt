/*
 * Records one comment with its status, report count and a creation time stored as text.
 */
package com.welroza.mybeautip.models.entity

data class CommentHistory(
    val id: Long,
    val categoryId: Long,
    val communityId: Long,
    val status: CommunityStatus,
    val contents: String,
    val fileUrl: String? = null,
    val reportCount: Int,
    val createdAt: String
)
