package com.welroza.mybeautip.domain.live.stream.influencer

import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveStreamKeyState

/** Results of the live settings requests of LiveInfoSettingViewModel. */
sealed class LiveActivityState {
    data class Error(val errorResponse: ErrorResponse) : LiveActivityState()
    /** A new live was created. */
    data class Started(val live: Live) : LiveActivityState()
    /** An existing live was edited. */
    data class Ready(val live: Live) : LiveActivityState()
    /** A live's status was changed. */
    data class Ended(val live: Live) : LiveActivityState()
    data class KeyState(val streamKey: LiveStreamKeyState) : LiveActivityState()
}
