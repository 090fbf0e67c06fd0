/*
 * Builds composable pieces of the home screen: a self-scrolling strip of event placards, a goods
 * strip filtered by a skin concern picked from a bottom sheet, a profile or login header, and a
 * swipeable pager of review feed cards. Data comes in as HomeSection values plus callbacks, and
 * user taps are handed back up through those callbacks. Events feeds AutoScrollingPlacard, which
 * draws Event tiles. HomeGoods opens ConcernBottomSheet. Reviews pages through Feed cards, each
 * ending in FeedCountView, with ReviewBottomSection below them. State is held locally with
 * remember in each composable, except the signed-in avatar and username, which are read directly
 * from SessionManager.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.models.entity.Placard
import app.sheet.ui.NavBarModalBottomSheet
import kotlinx.coroutines.delay
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.FeedCategoryType
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.formatCount
import com.welroza.mybeautip.util.formatElapsedTime
import com.welroza.mybeautip.util.parseDate
import goods.GoodsCard
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import com.welroza.mybeautip.plus.app.R
import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.ColorFilter
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.util.BaseApplication
import app.oblerex.SectionDivider
import com.welroza.mybeautip.util.SessionManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import app.onboarding.Indicators
import com.welroza.mybeautip.domain.main.MainActivityViewModel

/**
 * Horizontal LazyRow that moves itself through its entries one position at a time. items is read
 * only for emptiness, for its size and as an effect key, so the caller must build content with one
 * row entry per element of items, in the same order, or the computed indices will not match what
 * is drawn.
 */
@Composable
fun AutoScrollingPlacard(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    items: List<Placard>,
    content: LazyListScope.() -> Unit
) {
    // Index of the placard last scrolled to. It is held with remember, so it lasts as long as this
    // call stays in the composition.
    val count = remember { mutableStateOf(0) }
    // initialFirstVisibleItemIndex is read only when the list state is first created. After that,
    // count moves the list through animateScrollToItem, not through this argument.
    val listState =
        rememberLazyListState(initialFirstVisibleItemIndex = count.value)
    // Advances to the next placard every 3 seconds, wrapping around at the end
    LaunchedEffect(count.value, items) {
        // With no placards there is nothing to scroll to, and the modulo below would divide by
        // zero. The effect exits instead and the row stays still.
        if (items.isEmpty()) return@LaunchedEffect
        // Gives the current placard a full 3 seconds on screen before the first move.
        delay(3000)
        while (true) {
            // Wraps to the start: with 3 items and count 2, (2 + 1) % 3 = 0, so the row scrolls
            // back to the first placard.
            val nextIndex = (count.value + 1) % items.size
            listState.animateScrollToItem(nextIndex)
            // count.value is a key of this LaunchedEffect, so writing it makes Compose cancel this
            // coroutine and launch a fresh one. The fresh one waits 3 seconds and scrolls again,
            // so each launch in practice moves one step. A new items list also restarts the cycle
            // from the current count.
            count.value = nextIndex
            delay(3000)
        }
    }
    // reverseLayout is false, so index 0 sits at the start edge and higher indices lie toward the
    // end, matching the forward scroll above.
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
        reverseLayout = false,
        horizontalArrangement = horizontalArrangement,
        content = content
    )
}

/**
 * Modal sheet whose list body comes from SkinConcernsListBuilder, which is given onAction. The
 * sheet itself reports only dismissal, through onDismiss, and it has a white container with no
 * drag handle.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ConcernBottomSheet(onDismiss: () -> Unit, onAction: (SkinConcerns) -> Unit) {
    NavBarModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color.White, dragHandle = null) {
        // fillMaxHeight(0.7f) caps the list at 70% of the height the sheet offers, and the
        // LazyColumn scrolls within that.
        LazyColumn(
            modifier = Modifier
                .background(colorResource(id = R.color.white))
                .padding(horizontal = 20.dp, vertical = 0.dp)
                .fillMaxWidth()
                .fillMaxHeight(0.7f),
            content = SkinConcernsListBuilder(onAction)
        )
    }
}

/**
 * One placard tile: the placard image cropped inside 10dp rounded corners. A tap runs the handler
 * that PlacardClickAction builds from onMovePlacard and this placard.
 */
@Composable
fun Event(modifier: Modifier, placard: Placard, onMovePlacard: (Placard) -> Unit) {
    // indication = null removes the pressed-state visual. The interaction source is remembered so
    // the same instance is kept across recompositions.
    Box(
        modifier = modifier.clip(RoundedCornerShape(10.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = PlacardClickAction(onMovePlacard, placard)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // ContentScale.Crop keeps the image's aspect ratio and trims the overflow to fill the
        // tile. crossfade is off, so a loaded image appears at once.
        AsyncImage(
            ImageRequest.Builder((LocalContext.current)).data(placard.imageUrl)
                .crossfade(false)
                .allowHardware(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Event section: the section's placards go to AutoScrollingPlacard both as its items and as the
 * row's content, so the scroll indices and the drawn tiles stay in step. Tiles are spaced 8dp
 * apart, with 20dp padding at each side.
 */
@Composable
fun Events(eventState: HomeSection.EventSection, onMovePlacard: (Placard) -> Unit) {
    // Keyed on eventState, so a section value that is not equal to the previous one replaces the
    // held state.
    val state = remember(eventState) { mutableStateOf(eventState) }
    AutoScrollingPlacard(
        items = state.value.events,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 20.dp),
    ) {
        // Each placard gets its own Event tile. The same list is passed as items above, so
        // nextIndex in AutoScrollingPlacard always points at a drawn tile.
        items(state.value.events) { placard ->
            Event(
                modifier = Modifier,
                placard = placard,
                onMovePlacard = onMovePlacard
            )
        }
    }
}

/*
 * A single feed card: the writer header, the category label and the elapsed time,
 * the vote goods or the contents with their goods and rating line, and the like and
 * comment counts.
 */
@Composable
fun Feed(
    feed: Feed,
    onMoveFeed: (Long, Boolean) -> Unit,
    likeClick: () -> Unit,
) {
    // Feed emits this spacer and the Column as sibling nodes, so the 10dp gap lands inside
    // whatever layout calls Feed.
    Spacer(modifier = Modifier.height(height = 10.dp))
    // A tap on the card calls onMoveFeed(feed.id, false). The comment icon in FeedCountView calls
    // it with true for the same id, so the flag is how the caller tells the two taps apart.
    Column(
        modifier = Modifier
            .padding(start = 20.dp)
            .noRippleClickable {
                onMoveFeed(feed.id, false)
            }
    ) {
        WriterInfoView(writerInfo = feed.writerInfo)
        Spacer(modifier = Modifier.height(height = 11.dp))
        Row {
            // Shifts the card body 40dp to the right of the writer header, on top of the Column's
            // 20dp start padding.
            Spacer(modifier = Modifier.width(width = 40.dp))
            Column {
                // The category chip comes first. The elapsed-time text has weight(1f) and
                // TextAlign.End, so it takes the remaining width and ends 20dp short of the right
                // edge.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier.border(
                            width = 1.dp,
                            color = colorResource(id = com.welroza.mybeautip.plus.app.R.color.color_dddddd),
                            shape = RoundedCornerShape(size = 4.dp)
                        )
                    ) {
                        Text(
                            text = stringResource(id = feed.category.type.label),
                            modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
                            color = colorResource(id = com.welroza.mybeautip.plus.app.R.color.color_999999),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Text(
                        text = formatElapsedTime(parseDate(feed.createdAt)),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 5.dp, top = 4.dp, end = 20.dp, bottom = 4.dp),
                        color = colorResource(id = com.welroza.mybeautip.plus.app.R.color.color_999999),
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                Spacer(modifier = Modifier.height(height = 3.dp))
                // The layout below the header depends on the category. VOTE shows goods cards side
                // by side; every other type shows the contents text, the first goods and a rating
                // line.
                when (feed.category.type) {
                    // The versus badge is a later child of this Box than the Row of cards, so it
                    // is drawn on top of them, centred.
                    FeedCategoryType.VOTE -> {
                        Box {
                            Row {
                                // One 147 by 100dp card per goods, each followed by an 8dp spacer,
                                // the last one included. No scroll modifier is applied to this
                                // Row.
                                for (goods in feed.goodsInfo) {
                                    GoodsCard(
                                        Modifier
                                            .width(width = 147.dp)
                                            .height(height = 100.dp),
                                        goods
                                    )
                                    Spacer(modifier = Modifier.width(width = 8.dp))
                                }
                            }
                            // A 48dp white circle holding the bold versus string, centred over the
                            // card row.
                            Box(
                                modifier = Modifier
                                    .align(alignment = Alignment.Center)
                                    .size(size = 48.dp)
                                    .clip(shape = CircleShape)
                                    .background(color = colorResource(id = R.color.white))
                            ) {
                                Text(
                                    text = stringResource(id = com.welroza.mybeautip.plus.app.R.string.versus),
                                    modifier = Modifier.align(alignment = Alignment.Center),
                                    fontWeight = FontWeight.Bold,
                                    style = MaterialTheme.typography.headlineSmall
                                )
                            }
                        }
                    }

                    else -> {
                        // Contents panel: only the left corners are rounded, at 14dp. The
                        // color_f3f3f3 background has 20dp of inner padding at its end.
                        Column(
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(topStart = 14.dp, bottomStart = 14.dp))
                                .background(color = colorResource(id = com.welroza.mybeautip.plus.app.R.color.color_f3f3f3))
                                .padding(start = 10.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
                        ) {
                            Text(
                                text = feed.contents,
                                fontWeight = FontWeight.Bold,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Spacer(modifier = Modifier.height(height = 5.dp))
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Only the first goods is shown in this branch. first() throws
                                // NoSuchElementException on an empty goodsInfo, so non-vote feeds
                                // must carry at least one goods.
                                val goods = feed.goodsInfo.first()
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(goods.thumbnailUrl)
                                        .allowHardware(false)
                                        .crossfade(true)
                                        .build(),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(size = 40.dp)
                                        .clip(shape = RoundedCornerShape(size = 4.dp)),
                                    contentScale = ContentScale.FillBounds
                                )
                                Spacer(modifier = Modifier.width(width = 8.dp))
                                Column {
                                    // Uses displayName when it is not null, and name otherwise, on
                                    // a single line.
                                    Text(
                                        text = goods.displayName ?: goods.name,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                    Spacer(modifier = Modifier.height(height = 4.dp))
                                    // REVIEW feeds show the review's own rating and recommended
                                    // skin type. Other types show the goods evaluation rating and
                                    // its formatted review count.
                                    if (feed.category.type == FeedCategoryType.REVIEW) {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // A missing review puts 0 into review_rating_count, so
                                            // the text is still drawn.
                                            Text(
                                                text = stringResource(
                                                    id = com.welroza.mybeautip.plus.app.R.string.review_rating_count,
                                                    feed.review?.rating ?: 0
                                                ),
                                                fontWeight = FontWeight.Bold,
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                            Spacer(modifier = Modifier.width(width = 4.dp))
                                            // Both review and recommendSkinType may be null. The
                                            // label resource is resolved only when present;
                                            // otherwise awesome_skin_type is formatted with an
                                            // empty string.
                                            val skinTypeLabel = feed.review?.recommendSkinType?.label
                                            val skinType = skinTypeLabel?.let { stringResource(id = it) }
                                            Text(
                                                text = stringResource(
                                                    id = com.welroza.mybeautip.plus.app.R.string.awesome_skin_type,
                                                    skinType ?: ""
                                                ),
                                                fontWeight = FontWeight.Bold,
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                        }
                                    } else {
                                        Row(verticalAlignment = Alignment.CenterVertically) {
                                            // A missing evaluation puts 0 into emogi_rating_count.
                                            Text(
                                                text = stringResource(
                                                    id = com.welroza.mybeautip.plus.app.R.string.emogi_rating_count,
                                                    goods.evaluation?.rating ?: 0
                                                ),
                                                fontWeight = FontWeight.Bold,
                                                style = MaterialTheme.typography.bodySmall
                                            )
                                            Spacer(modifier = Modifier.width(width = 4.dp))
                                            // reviewCount passes through formatCount before it
                                            // fills review_count. It is drawn at 10sp in grey,
                                            // with 5dp of start padding added after the 4dp
                                            // spacer.
                                            Text(
                                                text = stringResource(
                                                    id = com.welroza.mybeautip.plus.app.R.string.review_count,
                                                    formatCount(goods.reviewCount)
                                                ),
                                                modifier = Modifier.padding(start = 5.dp),
                                                color = colorResource(id = com.welroza.mybeautip.plus.app.R.color.color_999999),
                                                fontSize = 10.sp,
                                                style = MaterialTheme.typography.labelSmall
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(height = 4.dp))
                // The like icon and count come straight from requesterRelationInfo.isLike and
                // likeCount. Tapping like runs likeClick, but Feed holds no state, so the shown
                // values change only when a new feed value is passed in.
                FeedCountView(
                    liked = feed.requesterRelationInfo.isLike,
                    likeCount = feed.likeCount,
                    commentCount = feed.commentCount,
                    onLikeClick = likeClick,
                    onCommentClick = {
                        onMoveFeed(feed.id, true)
                    }
                )
            }
        }
    }
}

// Row that shows a feed's like and comment counts, each next to a clickable icon.
@Composable
fun FeedCountView(
    modifier: Modifier = Modifier,
    liked: Boolean = false,
    likeCount: Int,
    commentCount: Int,
    onLikeClick: (() -> Unit)? = null,
    onCommentClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // liked chooses between the on and off like drawables. Both counts are shown with
        // toString, so they appear unformatted, unlike the review count in Feed.
        Image(
            painter = painterResource(id = if (liked ) R.drawable.ic_community_like_on else R.drawable.ic_community_like_off),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .noRippleClickable {
                    // With a null callback the tap does nothing, because invoke is reached only
                    // through ?.
                    onLikeClick?.invoke()
                }
        )
        Text(
            text = likeCount.toString(),
            color = colorResource(id = R.color.color_999999),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.width(5.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_community_comment),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .noRippleClickable {
                    onCommentClick?.invoke()
                }
        )
        Text(
            text = commentCount.toString(),
            color = colorResource(id = R.color.color_999999),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Goods section: a title, a rounded picker showing the current skin concern, and a horizontal row
 * of goods. A concern chosen in the sheet goes out through onConcernChange. onAction and
 * scrapClick are passed to GoodsItemContent with each item.
 */
@Composable
fun HomeGoods(
    productState: HomeSection.ProductSection, onConcernChange: (SkinConcerns) -> Unit,
    onAction: (Goods) -> Unit, scrapClick: (Goods) -> Unit
) {
    // Whether the concern sheet is open. It is held with remember, so it starts closed whenever
    // this section re-enters the composition.
    var showConcernDialog by remember { mutableStateOf(false) }
    Column {
        Text(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(id = R.string.home_product_label),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(Modifier.height(12.dp))
        // clip and border use the same 26dp shape, so the outline follows the clipped pill. The
        // whole 40dp pill is the tap target that opens the sheet.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clip(shape = RoundedCornerShape(26.dp))
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.color_dddddd),
                shape = RoundedCornerShape(26.dp)
            )
            .height(40.dp)
            .noRippleClickable {
                showConcernDialog = true
            }
        ) {
            // The label reads productState.skinConcerns, the concern the caller currently holds.
            // It therefore changes only after the caller acts on onConcernChange and passes a new
            // section in.
            Text(
                modifier = Modifier
                    .padding(start = 17.dp)
                    .align(Alignment.CenterStart),
                text = stringResource(id = productState.skinConcerns.label),
                fontWeight = FontWeight.Bold
            )
            Image(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(20.dp)
                    .align(Alignment.CenterEnd),
                painter = painterResource(id = R.drawable.ic_arrow_down),
                colorFilter = ColorFilter.tint(colorResource(id = com.melvotra.sdk.R.color.black)),
                contentDescription = null
            )
        }
        Spacer(Modifier.height(20.dp))
        LazyRow(
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Items are addressed by index, and GoodsItemContent receives the whole list together
            // with that index.
            items(productState.goods.size) { index ->
                GoodsItemContent(productState.goods, index, onAction, scrapClick)
            }
        }
        Spacer(Modifier.height(12.dp))
    }

    // The effect and the sheet are in the composition only while showConcernDialog is true. The
    // effect enters when the flag turns true and leaves when it turns false, so keying it on Unit
    // is enough: recompositions while the sheet stays open do not log again.
    if (showConcernDialog) {
        // Log a screen view each time the concern dialog is shown
        LaunchedEffect(Unit) {
            // Bundle is the receiver of run, so both putString calls and the logEvent call act on
            // the same instance. That instance is sent as the parameters of the screen_view event.
            Bundle().run {
                putString("screen_name", "HomeConcerns")
                putString("screen_class", "HomeConcerns")
                BaseApplication.firebaseAnalytics.logEvent("screen_view", this)
            }
        }
        // Picking a concern reports it and then closes the sheet in the same handler. Dismissing
        // the sheet closes it without reporting anything.
        ConcernBottomSheet(
            onDismiss = { showConcernDialog = false },
            onAction = { concern ->
                onConcernChange(concern)
                showConcernDialog = false
            }
        )
    }
}

/**
 * Header row. A signed-in user sees the avatar and username from SessionManager and the
 * personalize text from personalizeState. A signed-out user sees a default avatar and a login
 * prompt that calls onMoveLogin. In both cases the section ends with a 20dp gap and a
 * SectionDivider.
 */
@Composable
fun Personalize(isLogin: Boolean, personalizeState: HomeSection.PersonalizeSection, onMoveLogin: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (isLogin) {
                // Loads SessionManager.avatarUrl into a 48dp circle. The default profile drawable
                // shows while the image loads and also replaces a failed load.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(SessionManager.avatarUrl)
                        .crossfade(false)
                        .allowHardware(true)
                        .build(),
                    placeholder = painterResource(R.drawable.ic_profile_default),
                    contentDescription = null,
                    error = painterResource(R.drawable.ic_profile_default),
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(shape = CircleShape),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives this column the width left after the avatar and spacer, so the
                // personalize pill stretches to the right padding.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = SessionManager.username,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(14.dp))
                            .background(color = colorResource(R.color.color_ffeee9)),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) on the message keeps the arrow at its own 14dp size at the
                        // end of the pill, while the message takes the rest of the width.
                        Text(
                            text = personalizeState.personalize,
                            modifier = Modifier
                                .padding(horizontal = 8.dp, vertical = 5.dp)
                                .weight(1f),
                            style = MaterialTheme.typography.bodySmall,
                            color = colorResource(R.color.color_999999)
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_next_arrow),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(horizontal = 5.dp)
                                .size(14.dp),
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.primaryOrange)),
                        )
                    }
                }
            } else {
                // Signed-out users see the same default drawable that the signed-in branch uses as
                // its placeholder, and no image request is made.
                Image(
                    painter = painterResource(R.drawable.ic_profile_default),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(shape = CircleShape),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Tapping the login prompt opens the login screen
                Column(
                    modifier = Modifier.noRippleClickable { onMoveLogin() }
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.login),
                            style = MaterialTheme.typography.bodyLarge,
                            fontWeight = FontWeight.Bold
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_next_arrow),
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            colorFilter = ColorFilter.tint(colorResource(id = R.color.primaryOrange)),
                        )
                    }

                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = stringResource(R.string.login_for_information),
                        style = MaterialTheme.typography.bodySmall,
                        color = colorResource(R.color.color_999999)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        SectionDivider()
    }
}

/**
 * Footer under the review pager: page indicators, a 28dp gap, then a full-width 40dp orange button
 * labelled with more_review that runs onButtonClick.
 */
@Composable
fun ReviewBottomSection(
    size: Int,
    currentPage: Int,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // Indicators receives the page count and the current page. The surrounding full-width
            // Box only serves to centre it.
            Indicators(
                modifier = Modifier.align(Alignment.Center),
                count = size,
                currentPage = currentPage
            )
        }

        Spacer(modifier = Modifier.height(28.dp))

        // indication = null removes the pressed-state visual. The interaction source is remembered
        // so it survives recomposition.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(colorResource(id = R.color.primaryOrange))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = true,
                    onClick = onButtonClick
                ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.more_review),
                modifier = Modifier
                    .padding(start = 17.dp)
                    .align(Alignment.CenterStart),
                color = colorResource(id = com.melvotra.sdk.R.color.white)
            )

            Image(
                painter = painterResource(id = R.drawable.ic_next_arrow_white),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(20.dp)
                    .align(Alignment.CenterEnd)
            )
        }
    }
}

/**
 * Review section: a title, then, when there are reviews, a swipeable pager with one Feed card per
 * review and a footer whose indicator follows the pager. With no reviews, only the title and its
 * spacer are drawn.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Reviews(
    reviewState: HomeSection.ReviewSection,
    onMoveFeed: (Long?, Boolean) -> Unit,
    isLogin: () -> Boolean,
    activityViewModel: MainActivityViewModel
) {
    // Keyed on reviewState, so a section value that is not equal to the previous one replaces the
    // held copy. It is a read-only delegate here, so it tracks the argument.
    val dataState by remember(reviewState) { mutableStateOf(reviewState) }
    // pageCount is a lambda, so the pager reads the current number of reviews each time it needs
    // it, rather than a number fixed when the state is created.
    val pagerState = rememberPagerState(pageCount = { dataState.reviews.size })

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.home_review_label),
            modifier = Modifier.padding(horizontal = 20.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )

        Spacer(modifier = Modifier.height(23.dp))

        // The pager and footer are skipped entirely for an empty list, so no zero-page pager or
        // empty indicator row is drawn.
        if (dataState.reviews.isNotEmpty()) {
            HorizontalPager(
                modifier = Modifier
                    .fillMaxWidth(),
                state = pagerState,
            ) { page ->
                val feed = dataState.reviews[page]

                // onMoveFeed takes a nullable id, and a function that accepts Long? can stand
                // where Feed expects one that accepts Long. The same callback therefore serves
                // card taps with a real id and the footer button with null. likeClick is built by
                // FeedLikeToggleAction from isLogin, the activity view model and this page's feed.
                Feed(
                    feed,
                    onMoveFeed = onMoveFeed,
                    likeClick = FeedLikeToggleAction(isLogin, activityViewModel, feed)
                )
            }

            Spacer(modifier = Modifier.height(18.dp))

            // currentPage is read from pagerState during composition, so the indicator recomposes
            // whenever the pager's current page changes. The button calls onMoveFeed with a null
            // id and false.
            ReviewBottomSection(
                size = dataState.reviews.count(),
                currentPage = pagerState.currentPage,
                onButtonClick = { onMoveFeed(null, false) }
            )
        }
    }
}
