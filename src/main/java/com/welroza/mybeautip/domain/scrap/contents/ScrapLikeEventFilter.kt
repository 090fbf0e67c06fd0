/*
 * Forwards VideoCountEvent values to the wrapped collector and drops every other kind of UiEvent
 * without emitting it.
 */
package com.welroza.mybeautip.domain.scrap.contents

import kotlinx.coroutines.flow.FlowCollector
import address.search.UiEvent

class ScrapLikeEventFilter(private val collector: FlowCollector<UiEvent>): FlowCollector<UiEvent> {
    override suspend fun emit(value: UiEvent) {
        if (value is UiEvent.VideoCountEvent) {
            collector.emit(value)
        }
    }
}
