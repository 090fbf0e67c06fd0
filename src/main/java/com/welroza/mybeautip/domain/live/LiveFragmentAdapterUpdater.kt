/*
 * Hands the alarm of a live alarm event to the fragment's live adapter; any other event kind fails
 * the cast and throws.
 */
package com.welroza.mybeautip.domain.live

import address.search.UiEvent

class LiveFragmentAdapterUpdater(
    private val fragment: LiveFragment
) {
  suspend fun invokeState(item: UiEvent) {
    val it: UiEvent.LiveAlarmEvent = item as UiEvent.LiveAlarmEvent
    fragment.liveAdapter.updateLiveAlarm(it.liveAlarm)
  }
}
