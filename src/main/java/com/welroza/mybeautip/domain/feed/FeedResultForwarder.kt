/*
 * Wraps an API error's payload as FeedResultWrapper and emits it to the model's result flow, which
 * may suspend.
 */
package com.welroza.mybeautip.domain.feed

import app.query.ApiErrorException

class FeedResultForwarder(private val model: FeedViewModel) : suspend (ApiErrorException) -> Unit {
    override suspend fun invoke(error: ApiErrorException) {
        model.resultFlow.emit(FeedViewModel.FeedState.FeedResultWrapper(error.error))
    }
}
