package com.welroza.mybeautip.domain.feed

/**
 * Reloads the view model when posts or feeds have changed.
 */
class RefreshHandler(
    private val model: FeedViewModel
) {
    suspend operator fun invoke(event: address.search.UiEvent) {
        val refreshEvent = event as address.search.UiEvent.RefreshEvent
        // Refreshes of any other content type leave the model untouched.
        if (refreshEvent.type == common.ContentType.POST || refreshEvent.type == common.ContentType.FEED) {
            model.reload()
        }
    }
}
