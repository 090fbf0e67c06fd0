package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.PagingResponse
import app.comment.LoadState2

class PagingResultHandler(private val model: FeedViewModel) : suspend (PagingResponse<Feed>) -> Unit {
    override suspend fun invoke(response: PagingResponse<Feed>) {
        val data = model.feeds.toMutableList()
        // A first load (page 0) replaces the list rather than appending to it.
        if (model.page == 0) {
            data.clear()
        }

        model.totalCount = response.total

        data.addAll(response.content)
        model.feeds = data
        // Pages hold 20 items; no next page once all items are loaded
        model.page += 1
        model.hasMore = model.totalCount > data.size
        model.loadState = LoadState2.IDLE
    }
}
