/*
 * Clears the detail fragment for an event; the cast requires a ClearEvent.
 */
package com.welroza.mybeautip.domain.community.detail

import address.search.UiEvent

class EventHandler(private val fragment: CommunityDetailFragment) {

    suspend fun invokeEvent(value: UiEvent) {
        value as UiEvent.ClearEvent
        fragment.clear()
    }
}
