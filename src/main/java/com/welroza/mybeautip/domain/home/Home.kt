/*
 * Builds the home screen: HomeMain collects the section list from HomeViewModel and renders each
 * section as one item of a vertical lazy list, inside a pull-to-refresh container. The navigation
 * and login callbacks come in from the caller and are passed down unchanged to
 * HomeSectionItemContent. One full load runs via refreshAll when the screen first composes, and
 * later pulls run refresh; model.isLoading drives both the pull state and the indicator. The other
 * composables are building blocks: a goods card with discount pricing, a video card, a horizontal
 * video row that toggles likes locally before reporting them to MainActivityViewModel, and a
 * writer header row.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.plus.app.R
import androidx.compose.material.pullrefresh.PullRefreshIndicator as LoadState2
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState as rememberRefreshState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.oblerex.GoodsCountView
import app.oblerex.GoodsThumbnail
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.util.discountPercent
import com.welroza.mybeautip.util.formatPrice
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.welroza.mybeautip.models.entity.Video
import androidx.compose.foundation.shape.CircleShape
import coil.request.ImageRequest
import com.welroza.mybeautip.models.entity.WriterInfo
import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.models.entity.Placard

@Composable
fun HomeMain(
    model: HomeViewModel = viewModel(),
    activityViewModel: MainActivityViewModel,
    onFeedClick: (Long?, Boolean) -> Unit,
    onVideoClick: (Video, List<Long>, Boolean) -> Unit,
    onLogin: () -> Boolean,
    onPlacardClick: (Placard) -> Unit,
    onGoodsClick: (Long) -> Unit,
    onShowAdditionalInfoDialog: () -> Unit,
) {
    val uiState by model.uiState.collectAsState()
    // The pull state and the indicator below both read model.isLoading, so they show the same
    // loading flag; a pull calls refresh(), not the refreshAll() used for the first load.
    val refreshState = rememberRefreshState(
        refreshing = model.isLoading,
        onRefresh = { model.refresh() }
    )

    // The Unit key makes this run once when HomeMain enters composition, not on every
    // recomposition; it runs again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) {
        model.refreshAll()
    }

    // pullRefresh sits on the parent Box so it can pick up the nested scroll from the LazyColumn,
    // and the Box lets the indicator be drawn over the list.
    Box(
        Modifier
            .fillMaxSize()
            .pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(30.dp),
        ) {
            // A null uiState renders an empty list rather than failing. Each section becomes one
            // lazy item with no key, so items are tracked by their position.
            uiState?.forEach { item ->
                item {
                    HomeSectionItemContent(
                        homeSection = item,
                        model = model,
                        isLogin = onLogin,
                        onMovePlacard = onPlacardClick,
                        onMoveFeed = onFeedClick,
                        activityViewModel = activityViewModel,
                        onMoveVideoDetail = onVideoClick,
                        onMoveGoodsDetail = onGoodsClick,
                        onMovePersonalize = onShowAdditionalInfoDialog,
                    )
                }
            }
        }

        // This is declared after the list, so it draws on top of it, centered at the top edge.
        LoadState2(
            refreshing = model.isLoading,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(id = R.color.primaryOrange)
        )
    }


}

/**
 * Product card, 148dp wide unless the caller passes another modifier. A tap anywhere on the card
 * calls onSelect, and the thumbnail's own click goes to scrapClick instead.
 */
@Composable
fun VerticalGoods(
    goods: Goods,
    onSelect: (Goods) -> Unit,
    scrapClick: (Goods) -> Unit,
    modifier: Modifier = Modifier.width(148.dp),
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        // click without ripple indication
        modifier = modifier
            .composed {
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onSelect(goods) }
                )
            }
    ) {
        // The thumbnail fills the card width at a 1:1 ratio, so its height follows the card width.
        GoodsThumbnail(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f / 1f),
            goods = goods,
            onClick = scrapClick
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Any difference between the two prices counts as a discount. Example: fixed 20000 and
        // sale 15000 give a gray struck-through 20000, then the discount label and 15000 in the
        // row below.
        val isDiscount = goods.salePrice != goods.fixedPrice
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // When the brand has no display name, its raw name is shown; the product name below
            // uses the same fallback.
            Text(
                text = goods.brand.displayName ?: goods.brand.name,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = goods.displayName ?: goods.name,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
            )
            // A zero fixed price hides this line. The discount row below still depends only on
            // isDiscount, so fixed 0 with sale 5000 still shows the discount label and sale price.
            if (goods.fixedPrice != 0) {
                Text(
                    text = goods.fixedPrice.formatPrice().toString(),
                    color = colorResource(id = if (isDiscount) R.color.color_999999 else R.color.black),
                    textDecoration = if (isDiscount) TextDecoration.LineThrough else TextDecoration.None,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // Without a discount this row is empty. Example: fixed 10000 and sale 10000 show only
            // a black 10000 above.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                if (isDiscount) {
                    // The percentage comes from fixedPrice.discountPercent(salePrice) and is
                    // inserted into the R.string.discount template.
                    Text(
                        text = stringResource(
                            id = R.string.discount,
                            goods.fixedPrice.discountPercent(goods.salePrice)
                        ),
                        fontWeight = FontWeight.Bold,
                        color = colorResource(id = R.color.primaryOrange),
                        style = MaterialTheme.typography.titleSmall
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                    Text(
                        text = goods.salePrice.formatPrice(),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // The count view comes after the price block, as the last line of the card.
            GoodsCountView(
                goods = goods
            )
        }
    }
}

/**
 * Video card of fixed 148dp width: tapping the square thumbnail calls onMoveVideoDetail, and the
 * scrap icon appears only when onScrapClick is given.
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
        // clip comes before clickable, so the rounded corners bound both the image and the touch
        // area; indication = null removes the ripple.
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
            // Crossfade is off and hardware bitmaps are allowed; Crop fills the square and trims
            // the overflow.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(video.thumbnailUrl)
                    .crossfade(false)
                    .allowHardware(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // A null callback hides the scrap icon entirely, so the scrap state is not shown at
            // all.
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
        // With both minLines and maxLines at 2, every title takes two lines, so cards in a row
        // keep the same height whatever the title length.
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
        // Like and comment counts come straight from the video, and the like/comment taps are
        // forwarded unchanged.
        FeedCountView(
            liked = video.requesterRelationInfo.isLike,
            likeCount = video.likeCount,
            commentCount = video.commentCount,
            onLikeClick = likeClick,
            onCommentClick = commentClick
        )
    }
}

/**
 * Black section with a title and a horizontal row of VideoView cards. Likes are applied to a local
 * copy of the section before the activity view model is told.
 */
@Composable
fun Videos(
    videoState: HomeSection.VideoSection,
    onMoveVideoDetail: (Video, List<Long>?, Boolean) -> Unit,
    isLogin: () -> Boolean,
    activityViewModel: MainActivityViewModel
) {
    // Keyed on videoState, so a new section object from the view model resets this holder. Like
    // toggles assign state.value.videos, which changes the property on the section object held
    // here.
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
            // The list is read once here, and each card's index points into it for the replacement
            // below.
            val videos = state.value.videos
            itemsIndexed(videos) { index, video ->
                VideoView(
                    video = video,
                    color = colorResource(id = R.color.white),
                    likeClick = {
                        if (isLogin.invoke()) {
                            // run makes isLike and copy refer to the video's
                            // requesterRelationInfo. Example: isLike false and likeCount 5 give an
                            // entry at the same index with likeCount 6 and isLike true. The list
                            // is copied and then replaced instead of being changed in place.
                            video.requesterRelationInfo.run {
                                state.value.videos =
                                    state.value.videos.toMutableList()
                                        .apply {
                                            set(index, video.copy(
                                                likeCount = if (isLike) video.likeCount - 1 else video.likeCount + 1,
                                                requesterRelationInfo = copy(isLike = !isLike)))
                                        }
                            }

                            // Passes the captured item, which still holds the like state from
                            // before the toggle; the opposite state is requested.
                            activityViewModel.likeVideo(VideoCountInfo(video.id, video.likeCount,
                                !video.requesterRelationInfo.isLike, video.commentCount, video.viewCount))
                        } else {
                            // A second call to isLogin whose result is ignored; any effect, such
                            // as showing a login prompt, has to come from the callback itself.
                            isLogin.invoke()
                        }
                    },
                    commentClick = {
                        if (isLogin.invoke()) {
                            // Comment taps go through the same login check as likes before the
                            // detail action is built from the callback, the video and the local
                            // state.
                            VideoIdsTrueAction(onMoveVideoDetail, video, state).invoke()
                        } else {
                            isLogin.invoke()
                        }
                    },
                    onMoveVideoDetail = VideoSelectionHandler(onMoveVideoDetail, video, state)
                )
            }
        }
    }
}

/**
 * Header for a post author: a round avatar, the username with a level badge, and a second line
 * from getPersonalizeName. The caller's modifier is applied first, with 20dp end padding added
 * after it.
 */
@Composable
fun WriterInfoView(modifier: Modifier = Modifier, writerInfo: WriterInfo) {
    Row(
        modifier = modifier then Modifier.padding(end = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The default profile drawable shows while loading and when the avatar URL fails, so the
        // 32dp circle is never blank.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(writerInfo.avatarUrl)
                .crossfade(false)
                .allowHardware(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape),
            placeholder = painterResource(id = R.drawable.ic_profile_default),
            error = painterResource(id = R.drawable.ic_profile_default),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A null username is shown as an empty string, so the level badge then sits at the
                // start of the row.
                Text(
                    text = writerInfo.username ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Small rounded badge with a light tinted background, drawn just after the
                // username.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .background(colorResource(id = R.color.color_ffeee9))
                        .padding(horizontal = 3.dp, vertical = 1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The level is inserted into the R.string.level_display template in the
                    // primary orange color.
                    Text(
                        text = stringResource(id = R.string.level_display, writerInfo.level),
                        color = colorResource(id = R.color.primaryOrange),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            // Gray secondary line under the name and badge.
            Text(
                text = writerInfo.getPersonalizeName(),
                color = Color.Gray,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
