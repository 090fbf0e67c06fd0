/*
 * Renders the grid cell for one index of the category list as a sub-category item, marked selected
 * when its id equals the selected category's id, and passes that category to onSelect on tap.
 */
package app.feed.filter

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.welroza.mybeautip.models.entity.GoodsCategory

private class CategoryItemsBuilder(
    private val items: List<GoodsCategory>,
    private val selected: GoodsCategory,
    private val onSelect: (GoodsCategory) -> Unit,
) : @Composable LazyStaggeredGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val item = items[index]
        SubCategoryItem(
            text = item.displayName,
            selected = selected.id == item.id,
            onClick = { onSelect(item) },
        )
    }
}
