package com.welroza.mybeautip.models.entity

import com.welroza.mybeautip.models.dto.FeedAttachedFile

/**
 * Value data for one item with a nullable win flag, title, text and attached file, plus status,
 * category, report count and creation time.
 */
data class ValriTra(val id: Long,
                            val isWin: Boolean?,
                            val status: CommunityStatus,
                            val title: String?,
                            val contents: String?,
                            val file: FeedAttachedFile?,
                            val commentCount: Int = 0,
                            val reportCount: Int,
                            val createdAt: String,
                            val category: CommunityCategory
)
