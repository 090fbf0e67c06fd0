/*
 * Renders one pager page by looking up the category at that page index and passing it to
 * CategoryGoodsView, together with the selection callback and the activity view model.
 */
package app.categorygoods.ui

import androidx.compose.runtime.Composable
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Goods
import app.feed.filter.GoodsCategoryItem

class CategoryItemContent(
    private val goodsCategoryItem: GoodsCategoryItem,
    private val onCategorySelected: (Goods) -> Unit,
    private val onDismiss: () -> Boolean,
    private val mainActivityViewModel: MainActivityViewModel
) {
    // Pager page content: shows the goods of the category at the given page.
    @Composable
    operator fun invoke(page: Int) {
        // The page indexes goodsCategory directly, so it must be within that list's bounds.
        // onDismiss is passed through as isLogin.
        return CategoryGoodsView(
            goodsCategory = goodsCategoryItem.goodsCategory[page],
            onSelectGoods = onCategorySelected,
            isLogin = onDismiss,
            activityViewModel = mainActivityViewModel
        )
    }
}
