package com.welroza.mybeautip.models.dto

import com.welroza.mybeautip.models.entity.CommunityStatus
import com.welroza.mybeautip.models.entity.CreatedBy
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.RelationInfo

/**
 * Equality and hashCode cover every field, including the mutable expanded, fileUrl, goods and nestedComments, so
 * changing them alters equals. nestedComments holds this same type and defaults to empty.
 */
data class ItemCommunityComment(
    val id: Long,
    val categoryId: Long,
    val communityId: Long,
    val status: CommunityStatus,
    val contents: String,
    val createdAt: String,
    val reportCount: Int,
    val relationInfo: RelationInfo,
    val member: CreatedBy,
    val parentId: Long?,

    var fileUrl: String? = null,
    var goods: Goods? = null,
    val likeCount: Int,
    val awesomeCount: Int,
    val commentCount: Int,

    var expanded: Boolean = false,
    var nestedComments: List<ItemCommunityComment> = emptyList()
)
