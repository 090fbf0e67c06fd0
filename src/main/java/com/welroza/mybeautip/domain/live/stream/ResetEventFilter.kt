/*
 * Collector wrapper that forwards ResetEvent values downstream and silently drops every other
 * UiEvent.
 */
package com.welroza.mybeautip.domain.live.stream

import kotlinx.coroutines.flow.FlowCollector
import address.search.UiEvent

class ResetEventFilter(
    private val downstream: FlowCollector<UiEvent>,
) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        if (value is UiEvent.ResetEvent) downstream.emit(value)
    }
}
