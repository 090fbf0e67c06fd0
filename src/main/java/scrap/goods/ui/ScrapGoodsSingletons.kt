package scrap.goods.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lambdas of the scrapped goods grid, held once so every use passes the same instance.
 */
object ScrapGoodsSingletons {
    // Footer: a zero-height spacer; the grid's 20.dp gap above it leaves space below the last row.
    val itemContent: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier)
    }
}
