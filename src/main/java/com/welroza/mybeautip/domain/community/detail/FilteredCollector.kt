/*
 * Wraps a downstream collector so that only clear events are forwarded to it; every other UI event
 * is silently dropped.
 */
package com.welroza.mybeautip.domain.community.detail

import address.search.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class FilteredCollector(private val collector: FlowCollector<UiEvent>) : FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.ClearEvent -> collector.emit(value)
            else -> {}
        }
    }
}
