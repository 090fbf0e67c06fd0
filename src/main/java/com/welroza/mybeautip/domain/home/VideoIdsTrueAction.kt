/*
 * Passes the chosen video to the selection callback with the ids of the banner's current videos
 * and the flag true.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.runtime.MutableState
import com.welroza.mybeautip.models.entity.Video

/**
 * 選択した動画と一覧の動画IDを渡します。
 */
internal class VideoIdsTrueAction(
        private val onSelect: (Video, List<Long>?, Boolean) -> Unit,
        private val video: Video,
        private val bannerState: MutableState<*>
) : Function0<Unit> {

    override fun invoke() {
        // The banner state is read when the action runs, not when it is built; the cast throws if
        // the state holds anything but a VideoSection, null included.
        val ids = (bannerState.value as HomeSection.VideoSection)
                .videos
                .map(Video::id)
        onSelect(video, ids, true)
    }

}
