/*
 * Each collect call starts its own collection of the wrapped flow, routing values through
 * LiveFragmentScrapFilter, adding no buffering.
 */
package com.welroza.mybeautip.domain.live

import address.search.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// passes only scrap events downstream
class LiveFragmentScrapFlow(private val flow: Flow<UiEvent>): Flow<UiEvent> {
    override suspend fun collect(collector: FlowCollector<UiEvent>) {
        flow.collect(LiveFragmentScrapFilter(collector))
    }
}
