/*
 * Builds a callback that forwards each filter state to the model's update method and does nothing
 * else.
 */
package app.goods.detail

import androidx.compose.runtime.Composable
import app.feed.filter.FilterState
import com.welroza.mybeautip.domain.feed.FeedViewModel

@Composable
internal fun FeedItemActionHandler(
    model: FeedViewModel,
): (FilterState) -> Unit {
    return {
        model.updateFilterState(it)
    }
}
