/*
 * Requests one page of feeds for a category name, filtered by the optional goods category's id and
 * level, and passes each result to PageResultApplier.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.entity.GoodsCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.comment.LoadState2

class CategoryFeedLoader(
    private val model: FeedViewModel,
    private val categoryName: String,
    private val category: GoodsCategory?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Runs only when idle, and a non-null page passes even if hasMore is false. A null page
        // means a first load, which is requested as page 1.
        if (model.loadState == LoadState2.IDLE && (model.hasMore || model.page != null)) {
            model.loadState = if (model.page == null) LoadState2.LOADING else LoadState2.PAGINATING
            val page = model.page ?: 1
            model.feedService.getFeedsByKeyword(
                keyword = categoryName,
                page = page,
                categoryId = category?.id,
                level = category?.level
            ).collectLatest(PageResultApplier(model))
        }
    }
}
