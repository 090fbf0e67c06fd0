/*
 * Refreshes the feed, then posts a comment-count event to the activity view model with the
 * fragment's feed id and the selected feed's comment count, falling back to 0 when no feed is
 * selected yet.
 */
package com.welroza.mybeautip.domain.feed.detail

import address.search.UiEvent
import com.welroza.mybeautip.models.dto.CommentCount

class CommentCountRefresh(private val fragment: FeedDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.feedViewModel.refresh()
        val feed = fragment.feedViewModel.selectedFeedLiveData.value
        fragment.activityViewModel.postEvent(
            UiEvent.CommentEvent(
                CommentCount(
                    fragment.feedId,
                    feed?.commentCount ?: 0,
                )
            )
        )
    }
}
