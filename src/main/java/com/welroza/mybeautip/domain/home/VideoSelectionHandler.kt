/*
 * Handles a selection by passing the stored video, the ids of the banner's current videos, and
 * false to the selection callback.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.runtime.MutableState
import com.welroza.mybeautip.models.entity.Video

/**
 * 選択した動画と一覧の動画IDを渡します。
 */
internal class VideoSelectionHandler(
        private val onSelect: (Video, List<Long>?, Boolean) -> Unit,
        private val video: Video,
        private val bannerState: MutableState<*>
) : Function1<Video, Unit> {

    /**
     * The argument is ignored; the video given at construction is the one sent, and the cast
     * throws unless the state holds a VideoSection.
     */
    override fun invoke(it: Video) {
        val ids = (bannerState.value as HomeSection.VideoSection)
                .videos
                .map(Video::id)
        // Passes false where VideoIdsTrueAction passes true, with the same video and ids.
        onSelect(video, ids, false)
    }

}
