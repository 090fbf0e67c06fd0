/*
 * List rows: a wrapped Vod, or a search header carrying a count.
 */
package com.welroza.mybeautip.models.dto

import com.welroza.mybeautip.models.entity.Vod

sealed class ItemVodModel {

    data class ItemVod(
            val vod: Vod
    ) : ItemVodModel()

    data class SearchHeader(val count: Int) : ItemVodModel()
}
