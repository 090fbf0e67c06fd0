/*
 * Handler that resets the live view model; the cast requires a ResetEvent.
 */
package com.welroza.mybeautip.domain.live

import address.search.UiEvent

internal fun LiveFragment.collectResetEvent(): suspend (UiEvent) -> Unit = { event ->
    event as UiEvent.ResetEvent
    liveViewModel.reset()
}
