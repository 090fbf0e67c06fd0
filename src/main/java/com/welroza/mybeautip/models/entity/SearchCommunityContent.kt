/*
 * Community search result: title, contents and fileUrl may be null, and like and comment counts
 * default to zero.
 */
package com.welroza.mybeautip.models.entity

data class SearchCommunityContent(
    val id: Long,
    val title: String?,
    val contents: String?,
    val fileUrl: List<String>?,
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val reportCount: Int,
    val createdAt: String,
    val relationInfo: RelationInfo,
    val member: CreatedBy,
    val category: CommunityCategory
)
