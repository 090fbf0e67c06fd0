/*
 * Handler that passes a VOD count event's info to the adapter; the cast requires a VodCountEvent.
 */
package com.welroza.mybeautip.domain.live

import address.search.UiEvent

internal fun LiveFragment.collectCountEvents2(): suspend (UiEvent) -> Unit = { event ->
    liveAdapter.updateVodCount((event as UiEvent.VodCountEvent).vodCountInfo)
}
