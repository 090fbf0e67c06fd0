/*
 * Pairs a category id with its list of community contents.
 */
package com.welroza.mybeautip.models.entity

data class SummaryCommunityContent(
        val categoryId: Long,
        val community: List<CommunityContent>
)
