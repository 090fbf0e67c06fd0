/*
 * Publishes an API error's payload as a FeedResultWrapper UI event, the same event
 * FeedErrorEmitter emits.
 */
package com.welroza.mybeautip.domain.feed

import app.query.ApiErrorException

class LikeLoadingStateEmitter(
    private val model: FeedViewModel
) : suspend (ApiErrorException) -> Unit {

    override suspend operator fun invoke(p1: ApiErrorException) {
        model.uiEventFlows.emit(FeedViewModel.UiEvent.FeedResultWrapper(p1.error))
    }
}
