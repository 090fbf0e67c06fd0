/*
 * Lets the fragment handle the reset first, then reloads the stream view model with the fragment's
 * current stream info.
 */
package com.welroza.mybeautip.domain.live.stream

import address.search.UiEvent

class ResetEventHandler(private val fragment: LiveStreamFragment) {
    suspend operator fun invoke(event: UiEvent.ResetEvent) {
        fragment.handleResetEvent()
        fragment.streamViewModel.reload(fragment.streamInfo())
    }
}
