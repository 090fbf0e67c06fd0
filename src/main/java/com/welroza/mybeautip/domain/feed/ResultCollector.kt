/*
 * Turns each response into a loading state on the view model's feed state flow.
 */
package com.welroza.mybeautip.domain.feed

import address.search.LoadState2
import retrofit2.Response

/**
 * Emits a loading state that reflects whether the response was successful.
 */
internal class ResultCollector(
    private val model: FeedViewModel
) : kotlinx.coroutines.flow.FlowCollector<Response<*>> {
    override suspend fun emit(value: Response<*>) {
        // Retrofit counts codes 200 through 299 as successful; any other code yields ERROR.
        if (value.isSuccessful) {
            model.feedStateFlow.emit(FeedViewModel.FeedState.LoadingState(LoadState2.SUCCESS))
        } else {
            model.feedStateFlow.emit(FeedViewModel.FeedState.LoadingState(LoadState2.ERROR))
        }
    }
}
