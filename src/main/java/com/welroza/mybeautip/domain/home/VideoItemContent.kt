/*
 * Renders the video at the given index with a white color. Its detail, like and comment callbacks
 * are objects built from that video, the click callbacks and the shared-state holder.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import com.melvotra.sdk.R
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Video

@Composable
fun LazyItemScope.VideoItemContent(
    items: List<Video>,
    index: Int,
    onClick: (Video, List<Long>?, Boolean) -> Unit,
    onScrapClick: () -> Boolean,
    isShared: MutableState<*>,
    model: MainActivityViewModel
) {
    // Throws if index lies outside items.
    val item = items[index]
    VideoView(
        video = item,
        color = colorResource(id = R.color.white),
        onMoveVideoDetail = VideoSelectionHandler(onClick, item, isShared),
        likeClick = VideoLikeCountAction(onScrapClick, model, item),
        commentClick = VideoIdsTrueAction(onClick, item, isShared)
    )
}
