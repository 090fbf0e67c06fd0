package store.today.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * Its renderer emits no content.
 */
object StoreTodayPlaceholder {
    // Grid cell that renders nothing.
    @Composable
    fun LazyGridItemScope.renderPlaceholder() {
    }
}
