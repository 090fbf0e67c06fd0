/*
 * Shows the filter chips for the given FilterState with 20 dp horizontal padding. Chip clicks call
 * model.removeFilterOption. A changed state goes through FeedFilterHandler to applyFilterState.
 */
package app.feed.filter

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.FeedViewModel

class FeedItemContent(
    private val filter: FilterState,
    private val model: FeedViewModel,
) {
    @Composable
    fun renderContent() {
        FeedFilterChips(
            modifier = Modifier.padding(horizontal = 20.dp),
            filterState = filter,
            onChipClicked = model::removeFilterOption,
            onFilterChanged = FeedFilterHandler(model)::filterFeed
        )
    }
}
