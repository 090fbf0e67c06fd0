/*
 * Animates the pager to the page whose category id matches the selected category, and suspends
 * until the scroll ends.
 */
package app.categorygoods.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import app.feed.filter.GoodsCategoryItem

class ScrollToCategoryPage(
    private val goodsCategoryItem: GoodsCategoryItem,
    private val pagerState: PagerState,
) {
    // Moves the pager to the page of the currently selected category.
    @OptIn(ExperimentalFoundationApi::class)
    suspend operator fun invoke() {
        // If several categories share the id, the earliest one wins. If none matches, indexOfFirst
        // gives -1.
        val sidx = goodsCategoryItem.goodsCategory.indexOfFirst {
            it.id == goodsCategoryItem.selectedCategory.id
        }
        pagerState.animateScrollToPage(sidx)
    }
}
