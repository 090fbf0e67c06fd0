/*
 * Holds one community comment: its text, a like flag, the creation time as a string and the
 * author.
 */
package com.welroza.mybeautip.models.entity

data class CommunityComment(
    val id: Long,
    val contents: String,
    val isLike: Boolean,
    val createdAt: String,
    val member: CreatedBy
)
