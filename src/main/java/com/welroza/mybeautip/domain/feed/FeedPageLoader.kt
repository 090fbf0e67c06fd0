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
        // Runs only when idle and either hasMore is true or a page is set; calls during a load are
        // dropped.
        if (model.loadState == LoadState2.IDLE && (model.hasMore || model.page != null)) {
            // A null page marks the first load; any other page is pagination.
            model.loadState = if (model.page == null) LoadState2.LOADING else LoadState2.PAGINATING
            // ALL is dropped; the remaining ids are comma-joined, so categories 3 and 7 become
            // "3,7".
            val categoryIds = model.filters.getCategoryTypes()
                .filterNot { it == FeedCategoryType.ALL }
                .map { type ->
                    model.mainViewModel?.categories?.firstOrNull { it.type == type }?.id
                }
                .joinToString(",")
            // Both stay null when neither category is selected.
            var categoryId: Int? = null
            var level: Int? = null
            model.goodsCategory?.let {
                categoryId = it.id
                level = it.level
            }
            // A selected sub category takes precedence over the main category
            model.subCategory?.let {
                categoryId = it.id
                level = it.level
            }
            val ageRange = model.filters.getAgeRange()
            // Errors go to EmptyFlowAction and are ignored; only PagingResultHandler sets
            // loadState back to IDLE.
            catchApiError(
                model.feedService.searchFeeds(
                    page = model.page,
                    keyword = model.keyword,
                    user = model.userId,
                    categories = categoryIds,
                    skinTones = model.filters.getSkinToneShades().filterNot { it == SkinToneShade.ALL }.joinToString(","),
                    skinTypes = model.filters.getSkinTypes().filterNot { it == SkinType.ALL }.joinToString(","),
                    seasons = model.filters.getSeasons().filterNot { it == Season.ALL }.joinToString(","),
                    ageStart = ageRange?.start?.toInt(),
                    ageEnd = ageRange?.endInclusive?.toInt(),
                    categoryId = categoryId,
                    level = level,
                    orderBy = model.sortType
                ),
                EmptyFlowAction()
            ).collectLatest(PagingResultHandler(model))
        }
    }
}
