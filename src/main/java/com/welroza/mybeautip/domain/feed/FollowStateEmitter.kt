package com.welroza.mybeautip.domain.feed

/**
 * Emits the result carried by an API error.
 */
internal class FollowStateEmitter(
    private val model: FeedViewModel
) {
    suspend operator fun invoke(exception: app.query.ApiErrorException): Unit {
        // Publishes the error's result as a FeedResultWrapper state.
        model.feedStateFlow.emit(FeedViewModel.FeedState.FeedResultWrapper(exception.error))
    }
}
