/*
 * Holds one page of Vod items plus an optional nextCursor string.
 */
package com.welroza.mybeautip.models.entity

class VodResponse(
        val content: List<Vod>,
        var nextCursor: String? = null
)
