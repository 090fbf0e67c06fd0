package app.search2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

/**
 * An object keeps one shared lambda instance across all compositions.
 */
object SearchContentComposables {
    // Grid item with no content.
    val gridItem : @Composable LazyGridItemScope.()->Unit = {

    }
}
