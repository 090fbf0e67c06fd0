/*
 * Filters for a downstream collector: LiveFragmentFilteredFlow creates one per collection, and
 * only events that pass are of the type LiveFragmentAdapterUpdater's cast accepts.
 */
package com.welroza.mybeautip.domain.live

import address.search.UiEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only live alarm events.
 */
@Suppress("ReturnCount")
class LiveFragmentFilteredCollector(
    private val downstream: FlowCollector<UiEvent>
) : FlowCollector<UiEvent> {
  override suspend fun emit(value: UiEvent) {
    if (value !is UiEvent.LiveAlarmEvent) return
    downstream.emit(value)
  }
}
