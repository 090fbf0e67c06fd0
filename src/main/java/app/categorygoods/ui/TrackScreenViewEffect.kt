/*
 * Turns the pager's current page into a flow and passes each new value to ScreenViewTracker.
 */
package app.categorygoods.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.feed.filter.GoodsCategoryItem

class TrackScreenViewEffect(
    private val pagerState: PagerState,
    private val selectedIndex: MutableState<Int>,
    private val goodsCategoryItem: GoodsCategoryItem,
) {
    @OptIn(ExperimentalFoundationApi::class)
    suspend operator fun invoke() {
        // snapshotFlow emits only when currentPage changes. collect runs until the calling
        // coroutine is cancelled.
        snapshotFlow(CurrentPageProvider(pagerState))
            .collect(ScreenViewTracker(selectedIndex, goodsCategoryItem))
    }
}
