/*
 * Renders the chip for one feed category in a lazy staggered grid, wiring its removal to a remover
 * built from the current filter state.
 */
package app.feed.filter

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import com.welroza.mybeautip.models.entity.FeedCategoryType

class CategoryItemsContent(
    private val categories: List<FeedCategoryType>,
    private val onChange: (FilterState) -> Unit,
    private val filterState: FilterState
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // index must lie within categories, else this throws.
        val type = categories[index]
        FilterEnumChip(type, type.label, FeedCategoryRemover(filterState, onChange)::removeCategory)
    }
}
