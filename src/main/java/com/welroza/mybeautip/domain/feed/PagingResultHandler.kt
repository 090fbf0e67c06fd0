package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.entity.PagingResponse
import app.comment.LoadState2

class PagingResultHandler(private val model: FeedViewModel) : suspend (PagingResponse) -> Unit {
    override suspend fun invoke(response: PagingResponse) {
        val data = model.items.toMutableList()
        // A first load (null page) replaces the list rather than appending to it.
        if (model.page == null) {
            data.clear()
        }

        // On page 2 with totalCount 45, 45 > 40, so nextPage becomes 3.
        val page = model.page ?: 1

        model.total = response.total

        // Pages hold 20 items; no next page once all items are loaded
        model.nextPage = if (model.totalCount > page * 20) page + 1 else null

        if (model.page == null && model.hasMore) {
            model.hasMore = false
        }

        data.addAll(response.content)
        model.items = data
        model.loadState = LoadState2.IDLE
        model.loading = false
    }
}
