package com.welroza.mybeautip.domain.feed

/**
 * Flow of the refresh events found in the source flow.
 */
class RefreshEventFlow(
    private val source: kotlinx.coroutines.flow.Flow<address.search.UiEvent>
) : kotlinx.coroutines.flow.Flow<address.search.UiEvent> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<address.search.UiEvent>) {
        // Each collect starts a new collection of the source.
        source.collect(RefreshFilterCollector(collector))
    }
}
