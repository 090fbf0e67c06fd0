/*
 * Forwards a FilterState from the UI unchanged to model.applyFilterState.
 */
package app.feed.filter

import com.welroza.mybeautip.domain.feed.FeedViewModel

class FeedFilterHandler(private val model: FeedViewModel) {
    fun filterFeed(update: FilterState) {
        model.applyFilterState(update)
    }
}
