/*
 * Immutable value for one community content item, with its counts, status, relation info, author
 * and an optional parent id; as a data class, equality and copy cover every field.
 */
package com.welroza.mybeautip.models.entity

data class Content(val id: Long,
                   val categoryId: Long,
                   val communityId: Long,
                   val status: CommunityStatus,
                   val contents: String,
                   val likeCount: Int,
                   val awesomeCount: Int,
                   val commentCount: Int,
                   val createdAt: String,
                   val reportCount: Int,
                   val relationInfo: RelationInfo,
                   val member: CreatedBy,
                   val parentId: Long?,
                   val fileUrl: String? = null,
                   val goods: Goods? = null)
