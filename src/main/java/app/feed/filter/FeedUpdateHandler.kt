/*
 * Sends a FilterState to model.refreshFeed rather than to applyFilterState.
 */
package app.feed.filter

import com.welroza.mybeautip.domain.feed.FeedViewModel

class FeedUpdateHandler(private val model: FeedViewModel) {
    fun updateFeed(update: FilterState) {
        model.refreshFeed(update)
    }
}
