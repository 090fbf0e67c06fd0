/*
 * Loads a feed by id: emits LOADING, then collects the repository flow, sending API errors to
 * FeedErrorEmitter and results to ResultCollector.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.CoroutineScope
import address.search.LoadState2

class FeedLoader internal constructor(
    private val model: FeedViewModel,
    private val feedId: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Emitted before the request so loading precedes any result or error event.
        model.uiEventFlows.emit(FeedViewModel.UiEvent.LoadingState(LoadState2.LOADING))

        model.repository.getFeedInfo(feedId)
            .catchApiError(FeedErrorEmitter(model))
            .collect(ResultCollector(model))
    }
}
