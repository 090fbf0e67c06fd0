/*
 * Cold flow that, on every collect call, collects upstream anew through a
 * LiveFragmentEventCollector so the caller sees only live count events.
 */
package com.welroza.mybeautip.domain.live

import address.search.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("ReturnCount")
class LiveFragmentEventFlow(
    private val upstream: Flow<UiEvent>
) : Flow<UiEvent> {
  override suspend fun collect(collector: FlowCollector<UiEvent>) {
    upstream.collect(LiveFragmentEventCollector(collector))
  }
}
