package app.categorygoods.ui

import androidx.compose.runtime.Composable
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.GoodsCategory
import app.feed.filter.GoodsCategoryItem

class CategoryItemContent(
    private val goodsCategoryItem: GoodsCategoryItem,
    private val onCategorySelected: (GoodsCategory) -> Unit,
    private val onDismiss: () -> Unit,
    private val mainActivityViewModel: MainActivityViewModel
) {
    // Pager page content: shows the goods of the category at the given page.
    @Composable
    operator fun invoke(page: Int) {
        // Page numbers index goodsCategory directly, so the pager's page count must not exceed the
        // list size, and page order follows list order.
        return CategoryGoodsView(
            goodsCategory = goodsCategoryItem.goodsCategory[page],
            onCategorySelected = onCategorySelected,
            onDismiss = onDismiss,
            mainActivityViewModel = mainActivityViewModel
        )
    }
}
