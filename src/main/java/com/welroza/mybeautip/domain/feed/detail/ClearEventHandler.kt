/*
 * Reloads the fragment's current feed id through the feed view model when a clear event arrives;
 * the cast requires a ClearEvent, so any other event type throws ClassCastException.
 */
package com.welroza.mybeautip.domain.feed.detail

import address.search.UiEvent

class ClearEventHandler(private val fragment: FeedDetailFragment) : suspend (UiEvent) -> Unit {
    override suspend fun invoke(event: UiEvent) {
        (event as UiEvent.ClearEvent).let {
            fragment.feedViewModel.loadFeed(fragment.feedId)
        }
    }
}
