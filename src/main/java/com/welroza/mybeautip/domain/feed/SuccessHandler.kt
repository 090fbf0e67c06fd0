package com.welroza.mybeautip.domain.feed

/**
 * Applies the like info of a like event to the view model.
 */
class SuccessHandler(
    private val model: FeedViewModel
) {
    suspend operator fun invoke(event: address.search.UiEvent) {
        // Expects a FeedLikeEvent; any other event throws ClassCastException.
        model.updateLikeInfo((event as address.search.UiEvent.FeedLikeEvent).likeInfo)
    }
}
