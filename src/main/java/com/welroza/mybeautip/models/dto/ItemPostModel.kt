/*
 * Models a post list row as one of five sealed variants, so an exhaustive when must handle posts,
 * placards, both headers and search headers.
 */
package com.welroza.mybeautip.models.dto

import com.welroza.mybeautip.models.entity.CommunityContent
import com.welroza.mybeautip.models.entity.Placard

sealed class ItemPostModel {
    /**
     * The post may be absent and defaults to null.
     */
    data class ItemPost(val post: CommunityContent? = null, val type: Int): ItemPostModel()
    data class CommunityPlacard(val placards: List<Placard>): ItemPostModel()
    data class Header(val thumbnailUrl: String, val id: Long): ItemPostModel()
    /**
     * Carries no data, so every blind header is the same single instance.
     */
    object BlindHeader: ItemPostModel()
    data class SearchHeader(val count: Int): ItemPostModel()
}
