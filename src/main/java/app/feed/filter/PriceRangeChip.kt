/*
 * Renders a chip for the filter's age range, truncating its bounds to integers (20.7..35.2 reads
 * "20-35"); tapping it emits the state with the range cleared.
 */
package app.feed.filter

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable

class PriceRangeChip(private val filterState: FilterState, private val onChange: (FilterState) -> Unit) {
    @Composable
    fun renderPriceRange(scope: LazyStaggeredGridItemScope) {
        // Throws if ageRange is null.
        val range = filterState.ageRange!!
        FilterChip(title = "${range.start.toInt()}-${range.endInclusive.toInt()}") {
            onChange(filterState.copy(ageRange = null))
        }
    }
}
