package com.welroza.mybeautip.domain.feed

/**
 * Flow of the feed info events found in the source flow.
 */
class FeedInfoEventFlow(
    private val source: kotlinx.coroutines.flow.Flow<address.search.UiEvent>
) : kotlinx.coroutines.flow.Flow<address.search.UiEvent> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<address.search.UiEvent>) {
        // The source is collected anew for every collector; nothing is shared or cached.
        source.collect(FeedInfoFilterCollector(collector))
    }
}
