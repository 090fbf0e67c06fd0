/*
 * Wraps a flow of paged post lists and re-emits each PagingData from upstream with at most one
 * header item prepended. An event with a banner image URL gets a banner header that carries that
 * URL and the event id. Otherwise a blind category gets the blind header, and any other page
 * passes through unchanged.
 */
package com.welroza.mybeautip.domain.community

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import com.welroza.mybeautip.models.dto.ItemPostModel
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.util.isBlindCategory

class BannerHeaderFlow(private val upstream: Flow<PagingData<ItemPostModel>>, private val event: Event?, private val category: CommunityCategory?) :
    Flow<PagingData<ItemPostModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<ItemPostModel>>) {
        upstream.collect {
            var inserted = it

            // An event banner takes precedence over the blind-category header
            when {
                // A null event and an event whose bannerImageUrl is null both fall through to the
                // category check.
                event?.bannerImageUrl != null -> {
                    inserted = it.insertHeaderItem(item = ItemPostModel.Header(event.bannerImageUrl, event.id))
                }
                category.isBlindCategory() -> {
                    inserted = it.insertHeaderItem(item = ItemPostModel.BlindHeader)
                }
            }
            collector.emit(inserted)
        }
    }
}
