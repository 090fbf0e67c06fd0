/*
 * Wraps a video tap callback as a no-argument action bound to one video.
 */
package com.welroza.mybeautip.domain.home

import com.welroza.mybeautip.models.entity.Video

class VideoTapAction(
        private val onTap: (Video) -> Unit,
        private val video: Video
) : Function0<Unit> {

    override fun invoke() {
        onTap(video)
    }

}
