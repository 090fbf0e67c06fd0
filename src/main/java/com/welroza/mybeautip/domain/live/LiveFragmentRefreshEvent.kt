/*
 * Handler that reloads data by refresh type: LIVE reloads live streams, VOD reloads VOD data, and
 * any other type does nothing.
 */
package com.welroza.mybeautip.domain.live

import address.search.FeedContentType
import address.search.UiEvent

internal fun LiveFragment.collectRefreshEvent(): suspend (UiEvent) -> Unit = { event ->
    when ((event as UiEvent.RefreshEvent).eventType) {
        FeedContentType.LIVE -> {
            liveViewModel.loadLiveStreams()
        }

        FeedContentType.VOD -> {
            liveViewModel.loadVodData()
        }
        else -> {
            // no-op
        }
    }
}
