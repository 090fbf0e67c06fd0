/*
 * Pairs a list of community content with a nullable cursor.
 */
package com.welroza.mybeautip.models.entity

data class ScrapCommunityResponse(
    val content: List<CommunityContent>,
    val nextCursor: String?
)
