/*
 * Holds the header and empty placeholder cell content as fixed lambdas, so callers pass the same
 * instances to the grid every time.
 */
package store.today.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

object StoreTodaySingletons {
    val headerLambda: @Composable LazyGridItemScope.() -> Unit = {
        BestPurchaseHeader.run { renderHeader() }
    }

    val placeholderLambda: @Composable LazyGridItemScope.() -> Unit = {
        StoreTodayPlaceholder.run { renderPlaceholder() }
    }
}
