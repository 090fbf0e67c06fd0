/*
 * Builds a callback that applies a given filter state to the feed model, then hides the sheet by
 * clearing its visibility flag.
 */
package app.goods.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.feed.filter.FilterState
import com.welroza.mybeautip.domain.feed.FeedViewModel

@Composable
internal fun FeedDismissHandler(
    sheetVisible: MutableState<Boolean>,
    model: FeedViewModel,
) : (FilterState) -> Unit {
    return {
        model.applyFilterState(it)
        sheetVisible.value = false
    }
}
