/*
 * Gson maps the JSON key broadcast onto live; list fields default to null, nextCursor has no
 * default.
 */
package com.welroza.mybeautip.models.entity

import com.google.gson.annotations.SerializedName

class SearchResponse(
    val count: Int,
    val community: List<CommunityContent>? = null,
    val video: List<Video>? = null,
    @SerializedName("broadcast") val live: List<Live>? = null,
    val vod: List<Vod>? = null,
    val nextCursor: String?
)
