package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.entity.FeedCategoryType
import com.welroza.mybeautip.util.catchApiError
import app.feed.filter.Season
import app.feed.filter.SkinToneShade
import app.feed.filter.SkinType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.comment.LoadState2

class FeedPageLoader(private val model: FeedViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Runs only when idle and more pages remain; calls during a load are dropped.
        if (model.loadState == LoadState2.IDLE && model.hasMore) {
            // Page 0 marks the first load; any other page is pagination.
            model.loadState = if (model.page == 0) LoadState2.LOADING else LoadState2.PAGINATING
            val filters = model.appliedFilterState
            // ALL is dropped; the remaining ids are comma-joined, so categories 3 and 7 become
            // "3,7".
            val categoryIds = filters.feedCategoryTypes
                .filterNot { it == FeedCategoryType.ALL }
                .mapNotNull { type ->
                    model.activityViewModel?.getFeedCategories()?.firstOrNull { it.type == type }?.id
                }
                .joinToString(",")
            // Both stay null when neither category is selected.
            var categoryId: Int? = null
            var level: Int? = null
            model.selectedGoodsCategory?.let {
                categoryId = it.id
                level = it.level
            }
            // A selected sub category takes precedence over the main category
            model.categoryFilter?.let {
                categoryId = it.id
                level = it.level
            }
            val ageRange = filters.ageRange
            // Errors go to EmptyFlowAction and are ignored; only PagingResultHandler sets
            // loadState back to IDLE. Empty filters are sent as null, so the endpoint omits them.
            catchApiError(
                model.repository.searchFeeds(
                    model.page,
                    model.keyword,
                    null,
                    categoryIds.ifEmpty { null },
                    filters.skinTones.filterNot { it == SkinToneShade.ALL }.joinToString(",").ifEmpty { null },
                    filters.skinTypes.filterNot { it == SkinType.ALL }.joinToString(",").ifEmpty { null },
                    filters.personalColors.filterNot { it == Season.ALL }.joinToString(",").ifEmpty { null },
                    ageRange?.start?.toInt(),
                    ageRange?.endInclusive?.toInt(),
                    categoryId,
                    level,
                    model.sortType
                ),
                EmptyFlowAction()
            ).collectLatest(PagingResultHandler(model))
        }
    }
}
