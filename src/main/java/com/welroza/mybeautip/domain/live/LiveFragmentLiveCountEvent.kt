/*
 * Handler that passes a live count event's info to the adapter; the cast requires a
 * LiveCountEvent.
 */
package com.welroza.mybeautip.domain.live

import address.search.UiEvent

internal fun LiveFragment.collectCountEvents(): suspend (UiEvent) -> Unit = { event ->
    liveAdapter.updateLiveCount((event as UiEvent.LiveCountEvent).liveCountInfo)
}
