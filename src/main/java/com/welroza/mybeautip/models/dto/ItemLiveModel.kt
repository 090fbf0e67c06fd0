/*
 * Models a live list row as either a live entry with a type or a search header with a count.
 */
package com.welroza.mybeautip.models.dto

import com.welroza.mybeautip.models.entity.Live

sealed class ItemLiveModel {
    data class ItemLive(val live: Live, val type: Int): ItemLiveModel()
    data class SearchHeader(val count: Int): ItemLiveModel()
}
