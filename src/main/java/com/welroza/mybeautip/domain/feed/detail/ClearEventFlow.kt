package com.welroza.mybeautip.domain.feed.detail

import address.search.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the clear events of the source flow.
class ClearEventFlow(private val source: Flow<UiEvent>) : Flow<UiEvent> {
    override suspend fun collect(collector: FlowCollector<UiEvent>) {
        // Each collect starts a new collection of source; other events are dropped and order is
        // kept.
        source.collect { event ->
            if (event is UiEvent.ClearEvent) collector.emit(event)
        }
    }
}
