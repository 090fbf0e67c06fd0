/*
 * Renders the feed for one pager page, choosing that page's goods category and passing on both
 * callbacks and the shared view model.
 */
package app.feed.filter

import androidx.compose.runtime.Composable
import com.welroza.mybeautip.domain.main.MainActivityViewModel

class CategoryTabContent(
    private val item: GoodsCategoryItem,
    private val onPage: (Any, Any) -> Unit,
    private val onAction: () -> Unit,
    private val mainActivityViewModel: MainActivityViewModel
) {
    @Composable
    operator fun invoke(page: Int) {
        FeedView(
            item.goodsCategory[page], onPage, onAction,
            mainActivityViewModel = mainActivityViewModel
        )
    }
}
