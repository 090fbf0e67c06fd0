package com.welroza.mybeautip.models.entity

/**
 * Top community posts of the community summary.
 */
data class SummaryCommunityTop(
        val community: List<CommunityContent>
)
