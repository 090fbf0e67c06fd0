package com.welroza.mybeautip.domain.feed

/**
 * Passes only like events on to the downstream collector.
 */
class TypeFilterCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<address.search.UiEvent>
) : kotlinx.coroutines.flow.FlowCollector<address.search.UiEvent> {
    override suspend fun emit(value: address.search.UiEvent) {
        // Other event types are dropped silently, so downstream code receives only FeedLikeEvent
        // values.
        if (value is address.search.UiEvent.FeedLikeEvent) {
            collector.emit(value)
        }
    }
}
