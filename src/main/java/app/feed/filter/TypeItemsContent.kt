/*
 * Renders a removable chip for each selected skin type; removing one emits a copy of the filter
 * state with a new skin-type list.
 */
package app.feed.filter

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

class TypeItemsContent(
    private val types: List<SkinType>,
    private val onChange: (FilterState) -> Unit,
    private val filterState: FilterState
) {
    @Composable
    operator fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        val type = types[index]
        FilterEnumChip(type, type.label) { removed ->
            onChange(
                filterState.copy(
                    skinTypes = filterState.skinTypes.toMutableList()
                        .apply {
                            // Only the first equal entry is removed.
                            remove(removed)
                            // The list is never left empty: removing the only skin type selects
                            // the first declared SkinType instead.
                            if (isEmpty()) add(SkinType.values()[0])
                        })
            )
        }
    }
}
