/*
 * Flow view of an upstream UiEvent flow that yields only PipMode events; each collect re-collects
 * upstream through a fresh filter.
 */
package com.welroza.mybeautip.domain.live.stream

import address.search.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PipModeEventFlow(private val flow: Flow<UiEvent>) : Flow<UiEvent> {
    override suspend fun collect(collector: FlowCollector<UiEvent>) {
        flow.collect(PipModeEventFilter(collector))
    }
}
