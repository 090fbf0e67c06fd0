package com.welroza.mybeautip.domain.feed

/**
 * Passes only feed info events on to the downstream collector.
 */
class FeedInfoFilterCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<address.search.UiEvent>
) : kotlinx.coroutines.flow.FlowCollector<address.search.UiEvent> {
    override suspend fun emit(value: address.search.UiEvent) {
        // Other event types are dropped, so downstream code receives only FeedInfoEvent values.
        if (value is address.search.UiEvent.FeedInfoEvent) {
            collector.emit(value)
        }
    }
}
