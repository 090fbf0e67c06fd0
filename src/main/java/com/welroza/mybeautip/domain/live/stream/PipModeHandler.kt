package com.welroza.mybeautip.domain.live.stream

import address.search.UiEvent

class PipModeHandler(private val fragment: LiveStreamFragment) {
    suspend operator fun invoke(event: UiEvent) {
        // Throws unless the event is a PipMode, which PipModeEventFlow guarantees.
        if ((event as UiEvent.PipMode).isPipMode) {
            // Entering PiP is skipped while the fragment blocks it
            if (!fragment.isPipBlocked()) {
                fragment.pipInfo?.setPipMode(true)
                fragment.updatePipInfo()
            }
        } else {
            // Leaving PiP skips the block check; a null pipInfo still triggers the update.
            fragment.pipInfo?.setPipMode(false)
            fragment.updatePipInfo()
        }
    }
}
