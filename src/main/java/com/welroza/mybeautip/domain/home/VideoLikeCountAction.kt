/*
 * Toggles a video's like through the view model only if the condition holds when called, sending a
 * count snapshot built from the stored video.
 */
package com.welroza.mybeautip.domain.home

import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.models.entity.Video

internal class VideoLikeCountAction(
        private val condition: () -> Boolean,
        private val model: MainActivityViewModel,
        private val video: Video
) : Function0<Unit> {

    override fun invoke() {
        if (!condition.invoke()) return
        // Only isLike is flipped; the counts are sent unchanged, so likeCount 10 with isLike false
        // goes out as 10 and true.
        model.likeVideo(VideoCountInfo(
                id = video.id,
                likeCount = video.likeCount,
                isLike = !video.requesterRelationInfo.isLike,
                commentCount = video.commentCount,
                viewCount = video.viewCount
        ))
    }

}
