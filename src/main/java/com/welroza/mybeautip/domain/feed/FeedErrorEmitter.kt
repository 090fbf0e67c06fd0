/*
 * Publishes an API error's payload to the feed view model's UI event flow as a FeedResultWrapper
 * event.
 */
package com.welroza.mybeautip.domain.feed

import app.query.ApiErrorException

class FeedErrorEmitter(
    private val model: FeedViewModel
) : suspend (ApiErrorException) -> Unit {

    override suspend operator fun invoke(p1: ApiErrorException) {
        model.uiEventFlows.emit(FeedViewModel.UiEvent.FeedResultWrapper(p1.error))
    }

}
