/*
 * Fetches goods categories by type and the show-all flag, then stores each result on the shared
 * model through GoodsCategoryHandler.
 */
package com.welroza.mybeautip.domain.feed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CategoryListLoader(
    private val model: FeedViewModel,
    private val categoryType: Int,
    private val isShowAll: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model.repository.getLikedFeeds(categoryType, isShowAll).collectLatest(GoodsCategoryHandler(model))
    }
}
