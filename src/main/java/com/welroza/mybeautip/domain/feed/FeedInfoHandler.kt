package com.welroza.mybeautip.domain.feed

/**
 * Applies the info of a feed info event to the view model.
 */
class FeedInfoHandler(
    private val model: FeedViewModel
) {
    suspend operator fun invoke(event: address.search.UiEvent) {
        // Expects a FeedInfoEvent; any other event throws ClassCastException.
        model.updateFeedInfo((event as address.search.UiEvent.FeedInfoEvent).info)
    }
}
