package com.welroza.mybeautip.domain.live.stream.influencer

import com.welroza.mybeautip.models.entity.LiveStreamKeyState

/** Stream-key checks that the stream screen asks LiveInfoSettingViewModel for. */
sealed class LiveInfoSettingEvent {
    data class StreamKeyChecked(val state: LiveStreamKeyState) : LiveInfoSettingEvent()
    /** Checked right before an owner starts streaming. */
    data class StreamKeyCheckedForStart(val state: LiveStreamKeyState) : LiveInfoSettingEvent()
}
