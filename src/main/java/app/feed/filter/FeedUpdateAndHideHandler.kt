/*
 * Applies a FilterState to the view model first, then sets the shared Boolean state to false,
 * undoing SetStateTrueAction.
 */
package app.feed.filter

import androidx.compose.runtime.MutableState
import com.welroza.mybeautip.domain.feed.FeedViewModel

class FeedUpdateAndHideHandler(
    private val model: FeedViewModel,
    private val state: MutableState<Boolean>,
) {
    fun updateFeedAndHide(update: FilterState) {
        model.applyFilterState(update)
        state.value = false
    }
}
