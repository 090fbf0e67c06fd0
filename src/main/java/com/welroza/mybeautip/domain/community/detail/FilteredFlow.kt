/*
 * Event flow that collects its upstream through FilteredCollector, so collectors receive only the
 * clear events.
 */
package com.welroza.mybeautip.domain.community.detail

import address.search.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredFlow(private val upstream: Flow<UiEvent>) : Flow<UiEvent> {
    override suspend fun collect(collector: FlowCollector<UiEvent>) {
        upstream.collect(FilteredCollector(collector))
    }
}
