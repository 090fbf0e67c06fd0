package com.welroza.mybeautip.domain.feed

/**
 * Passes only refresh events on to the downstream collector.
 */
class RefreshFilterCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<address.search.UiEvent>
) : kotlinx.coroutines.flow.FlowCollector<address.search.UiEvent> {
    override suspend fun emit(value: address.search.UiEvent) {
        // Other event types are dropped, so downstream code receives only RefreshEvent values.
        if (value is address.search.UiEvent.RefreshEvent) {
            collector.emit(value)
        }
    }
}
