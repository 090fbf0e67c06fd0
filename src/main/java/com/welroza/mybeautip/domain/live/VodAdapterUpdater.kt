/*
 * Forwards VOD scrap changes from a UI event to the live fragment's adapter, and ignores other
 * content kinds.
 */
package com.welroza.mybeautip.domain.live

import address.search.ContentKind
import address.search.UiEvent

class VodAdapterUpdater(
    private val fragment: LiveFragment
) : suspend (UiEvent) -> Unit {
    override suspend fun invoke(event: UiEvent) {
        // Any event that is not a ScrapEvent makes this cast throw ClassCastException.
        val scrapEvent = event as UiEvent.ScrapEvent
        if (scrapEvent.scrapInfo.scrapType == ContentKind.VOD)
            fragment.liveAdapter.updateVodScrap(scrapEvent.scrapInfo)
    }
}
