package com.welroza.mybeautip.domain.feed.detail

import address.search.UiEvent
import com.welroza.mybeautip.models.dto.CommentCount

class CommentCountRefresh(private val fragment: FeedDetailFragment) : () -> Unit {
    override fun invoke() {
        FeedDetailFragment.getFeedViewModelStatic(fragment).refresh()
        // The count comes from the current feed value; with no feed loaded the event is still
        // sent, with 0.
        val feed = FeedDetailFragment.getFeedViewModelStatic(fragment).getFeed().value
        FeedDetailFragment.getActivityViewModelStatic(fragment).sendEvent(
            UiEvent.CommentEvent(
                CommentCount(
                    FeedDetailFragment.getFeedIdStatic(fragment),
                    feed?.commentCount ?: 0,
                )
            )
        )
    }
}
