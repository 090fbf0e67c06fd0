/*
 * Filters for a downstream collector: LiveFragmentEventFlow wraps each of its collectors in one,
 * and matching events are emitted unchanged while other kinds are dropped silently.
 */
package com.welroza.mybeautip.domain.live

import address.search.UiEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only live count events.
 */
@Suppress("ReturnCount")
class LiveFragmentEventCollector(
    private val downstream: FlowCollector<UiEvent>
) : FlowCollector<UiEvent> {
  override suspend fun emit(value: UiEvent) {
    if (value !is UiEvent.LiveCountEvent) return
    downstream.emit(value)
  }
}
