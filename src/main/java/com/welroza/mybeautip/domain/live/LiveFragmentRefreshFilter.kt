/*
 * Collector wrapper that forwards only RefreshEvent values to the wrapped collector and silently
 * drops every other event type.
 */
package com.welroza.mybeautip.domain.live

import address.search.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class LiveFragmentRefreshFilter(private val collector: FlowCollector<UiEvent>): FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        when(value) {
            is UiEvent.RefreshEvent -> collector.emit(value)

            else -> {
                // no-op
            }
        }
    }
}
