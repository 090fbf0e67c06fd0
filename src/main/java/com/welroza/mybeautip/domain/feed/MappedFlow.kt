package com.welroza.mybeautip.domain.feed

/**
 * Flow of the like events found in the source flow.
 */
class MappedFlow(
    private val source: kotlinx.coroutines.flow.Flow<address.search.UiEvent>
) : kotlinx.coroutines.flow.Flow<address.search.UiEvent> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<address.search.UiEvent>) {
        // Filtering happens per collect call, so each collector gets its own filter.
        source.collect(TypeFilterCollector(collector))
    }
}
