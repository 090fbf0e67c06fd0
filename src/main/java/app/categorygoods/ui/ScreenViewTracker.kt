/*
 * Takes page numbers from a flow, stores the latest one in the shared selected-index state and
 * logs a Firebase Analytics screen view named after that page's category.
 */
package app.categorygoods.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import com.welroza.mybeautip.util.BaseApplication
import app.feed.filter.GoodsCategoryItem
import kotlinx.coroutines.flow.FlowCollector

class ScreenViewTracker(
    private val selectedIndex: MutableState<Int>,
    private val goodsCategoryItem: GoodsCategoryItem
) : FlowCollector<Int> {
    // Logs a screen view only when the page actually changes.
    private fun onPageChanged(page: Int) {
        // The state starts at -1, so the first page seen (for example 0) always differs and is
        // logged. A repeated 0 is skipped.
        if (selectedIndex.value != page) {
            selectedIndex.value = page
            val screenName = goodsCategoryItem.goodsCategory[page].name
            val params = Bundle()
            params.putString("screen_name", screenName)
            params.putString("screen_class", "CategoryGoodsView")
            BaseApplication.firebaseAnalytics.logEvent("screen_view", params)
        }
    }

    override suspend fun emit(value: Int) {
        onPageChanged(value)
    }

}
