/*
 * Keeps the selected tab index matched to the pager's current page and logs a screen_view naming
 * that page's goods category whenever it changes.
 */
package app.feed.filter

import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.welroza.mybeautip.util.BaseApplication

@OptIn(ExperimentalFoundationApi::class)
suspend fun trackPageChanges(
    pagerState: PagerState,
    selectedTabIndex: MutableState<Int>,
    item: GoodsCategoryItem
) {
    // Emits on each currentPage change; collect suspends until the calling coroutine is cancelled.
    snapshotFlow { pagerState.currentPage }.collect { page ->
        if (selectedTabIndex.value != page) {
            selectedTabIndex.value = page

            BaseApplication.firebaseAnalytics.logEvent("screen_view",
                Bundle().apply {
                    putString("screen_name", item.goodsCategory[page].displayName)
                    putString("screen_class", "FeedView")
                })
        }
    }
}
