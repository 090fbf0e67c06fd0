/*
 * Renders a removable chip for each selected skin tone shade; removing one emits a copy of the
 * filter state with a new skin-tone list.
 */
package app.feed.filter

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

class SortItemsContent(
    private val sorts: List<SkinToneShade>,
    private val onChange: (FilterState) -> Unit,
    private val filterState: FilterState
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val sort = sorts[index]
        FilterEnumChip(sort, sort.label) { removed ->
            onChange(
                filterState.copy(
                    skinTones = filterState.skinTones.toMutableList()
                        .apply {
                            // Only the first equal entry is removed.
                            remove(removed)
                            // The list is never left empty: removing the only shade selects the
                            // first declared SkinToneShade instead.
                            if (isEmpty()) add(SkinToneShade.values()[0])
                        })
            )
        }
    }
}
