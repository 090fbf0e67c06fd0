/*
 * Holds one feed comment with its writer, relation info, counts, and an optional image and
 * product, and nests its replies as further FeedComment values in children.
 */
package com.welroza.mybeautip.models.dto

import com.google.gson.annotations.SerializedName
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.RequesterRelationInfo
import com.welroza.mybeautip.models.entity.WriterInfo

/**
 * Only goods is renamed for serialization, read from the product_info key; parentId, imageUrl,
 * goods and expanded can still change after construction.
 */
data class FeedComment(
        val id: Long,
        val categoryId: Long,
        val contents: String?,
        val createdAt: String?,
        val reportCount: Int,
        val requesterRelationInfo: RequesterRelationInfo,
        val writerInfo: WriterInfo,
        var parentId: Long?,
        var imageUrl: String? = null,
        @SerializedName("product_info")
        var goods: Goods? = null,
        val likeCount: Int,
        val awesomeCount: Int,
        val commentCount: Int,
        var expanded: Boolean = false,
        val children: List<FeedComment>?
)
