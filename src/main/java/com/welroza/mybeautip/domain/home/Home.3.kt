package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melvotra.sdk.R
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Video
import x.g

/**
 * Card 148dp wide with a square thumbnail, a two-line title and like/comment counts. The scrap
 * toggle is shown only when onScrapClick is given.
 */
@Composable
fun VideoView(
    video: Video,
    color: Color,
    onMoveVideoDetail: ((Video) -> Unit?),
    likeClick: () -> Unit,
    commentClick: () -> Unit,
    onScrapClick: ((Video) -> Unit?)? = null
) {
    Column(
        modifier = Modifier.width(148.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping the thumbnail opens the detail with no ripple, since indication is null. Login
        // is not checked here, unlike the comment tap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp))
                .clickable(interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onMoveVideoDetail.invoke(video) }),
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = g.a_2(LocalContext.current)
                    .e(video.thumbnailUrl)
                    .a(false)
                    .d(true)
                    .b(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Declared after AsyncImage so the icon is drawn on top of the thumbnail, at its
            // top-end corner.
            if (onScrapClick != null) {
                Image(
                    painter = painterResource(id = when (video.requesterRelationInfo.isScrap) {
                        true -> com.welroza.mybeautip.plus.app.R.drawable.ic_goods_scrap_on
                        false -> com.welroza.mybeautip.plus.app.R.drawable.ic_goods_scrap_off
                    }),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(6.dp)
                        .size(24.dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onScrapClick.invoke(video) }),
                    contentDescription = null
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // minLines = 2 keeps every card the same height even for one-line titles, so the counters
        // line up across the row.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = video.title,
            color = color,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
            maxLines = 2,
            minLines = 2
        )
        Spacer(modifier = Modifier.height(4.dp))
        FeedCountView(
            isLiked = video.requesterRelationInfo.isLike,
            likeCount = video.likeCount,
            commentCount = video.commentCount,
            onLikeClick = likeClick,
            onCommentClick = commentClick
        )
    }
}

/**
 * Horizontal video row on a black background. Likes are toggled locally before the view model is
 * told, so the count changes at once.
 */
@Composable
fun Videos(
    videoState: HomeSection.VideoSection,
    onMoveVideoDetail: (Video, Int, List<Video>) -> Unit,
    isLogin: () -> Boolean,
    activityViewModel: MainActivityViewModel
) {
    // Keyed on videoState: a new section object starts fresh state and drops local like edits.
    val state = remember(videoState) { mutableStateOf(videoState) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.black))
            .padding(vertical = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            text = stringResource(id = com.welroza.mybeautip.plus.app.R.string.home_video_label),
            color = colorResource(id = R.color.white),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(20.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Read once per row composition. The same list and index go to onMoveVideoDetail so
            // the detail can page from the tapped item.
            val videos = getBannerState(state).videos
            itemsIndexed(videos) { index, video ->
                VideoView(
                    video = video,
                    color = colorResource(id = R.color.white),
                    likeClick = {
                        if (isLogin.invoke()) {
                            video.requesterRelationInfo.run {
                                // A new list replaces the old one rather than being edited in
                                // place. Only the item at index changes: its isLike flips and
                                // likeCount moves by one. For example, liked with 10 becomes
                                // unliked with 9.
                                getBannerState(state).videos =
                                    getBannerState(state).videos.toMutableList()
                                        .apply {
                                            set(index, video.copy(
                                                likeCount = if (isLike) video.likeCount - 1 else video.likeCount + 1,
                                                requesterRelationInfo = copy(isLike = !isLike)))
                                        }
                            }

                            // Passes the captured item, which still holds the like state from
                            // before the toggle.
                            activityViewModel.likeVideo(video)
                        } else {
                            isLogin.invoke()
                        }
                    },
                    commentClick = {
                        if (isLogin.invoke()) {
                            // Opening from the comment count requires login. The thumbnail tap
                            // below does not.
                            onMoveVideoDetail.invoke(video, index, videos)
                        } else {
                            isLogin.invoke()
                        }
                    },
                    onMoveVideoDetail = { onMoveVideoDetail.invoke(it, index, videos) }
                )
            }
        }
    }
}
