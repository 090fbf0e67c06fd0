/*
 * Renders a removable chip for each selected season; removing one emits a copy of the filter state
 * with a new personal-color list.
 */
package app.feed.filter

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

class KindItemsContent(
    private val kinds: List<Season>,
    private val onChange: (FilterState) -> Unit,
    private val filterState: FilterState
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val kind = kinds[index]
        FilterEnumChip(kind, kind.label) { removed ->
            onChange(
                filterState.copy(
                    personalColors = filterState.personalColors.toMutableList()
                        .apply {
                            // Only the first equal entry is removed.
                            remove(removed)
                            // The list is never left empty: removing the only season selects the
                            // first declared Season instead.
                            if (isEmpty()) add(Season.values()[0])
                        })
            )
        }
    }
}
