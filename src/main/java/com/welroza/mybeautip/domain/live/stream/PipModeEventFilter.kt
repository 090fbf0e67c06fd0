/*
 * Collector wrapper that forwards PipMode events downstream and silently drops every other
 * UiEvent.
 */
package com.welroza.mybeautip.domain.live.stream

import address.search.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class PipModeEventFilter(
    private val downstream: FlowCollector<UiEvent>,
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        if (value is UiEvent.PipMode) downstream.emit(value)
    }
}
