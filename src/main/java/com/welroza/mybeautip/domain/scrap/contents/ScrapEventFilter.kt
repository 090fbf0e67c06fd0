/*
 * Wraps a downstream collector so that only ScrapEvent values reach it and every other UiEvent is
 * dropped.
 */
package com.welroza.mybeautip.domain.scrap.contents

import kotlinx.coroutines.flow.FlowCollector
import address.search.UiEvent

class ScrapEventFilter(private val collector: FlowCollector<UiEvent>): FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        if (value is UiEvent.ScrapEvent) {
            collector.emit(value)
        }
    }
}
