/*
 * Renders a two-page follower/following screen. FollowMainView puts a back arrow and a two-tab row
 * above a horizontal pager: page 0 is FollowView and page 1 is FollowingView. Each list page reads
 * its items, paging flags and refresh state from its own view model. It asks for the next page
 * through fetchData when the user scrolls near the end, and reloads through refresh on a pull-down
 * gesture. FollowItemView draws one account row and passes taps on its follow button to onClick,
 * leaving any change of relation to the caller.
 */
package app.following

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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
import app.comment.LoadState2
import androidx.compose.material.pullrefresh.rememberPullRefreshState as rememberSheetState
import androidx.compose.material.pullrefresh.pullRefresh as sheetContainer
import androidx.compose.material.pullrefresh.PullRefreshIndicator as SheetContent
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welroza.mybeautip.domain.myPage.following.FollowViewModel
import com.welroza.mybeautip.domain.myPage.following.FollowingViewModel
import com.welroza.mybeautip.models.entity.FollowInfoItem
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import kotlinx.coroutines.launch

/**
 * Draws one account row. The button's look depends only on relationInfo.isFollow, and every tap
 * goes to onClick whatever that state is.
 */
@Composable
fun FollowItemView(followInfoItem: FollowInfoItem, onClick: () -> Unit) {
    // SpaceBetween, together with the weighted left part, pushes the fixed 70dp button to the
    // right edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the avatar and text all the width left after the spacer and button, so
        // a long name squeezes this part rather than the button.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The same default profile drawable is shown while loading and on failure, so a
            // missing or broken avatarUrl still gives a 48dp circle.
            AsyncImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(followInfoItem.avatarUrl)
                    .crossfade(false)
                    .allowHardware(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape),
                placeholder = painterResource(id = R.drawable.ic_profile_default),
                error = painterResource(id = R.drawable.ic_profile_default),
                contentScale = ContentScale.Crop
            )

            Spacer(modifier = Modifier.width(8.dp))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // level, name
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = followInfoItem.username,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Spacer(modifier = Modifier.width(4.dp))

                    Box(
                        modifier = Modifier
                            .clip(shape = RoundedCornerShape(2.dp))
                            .background(colorResource(id = R.color.color_ffeee9))
                            .padding(3.dp, 1.dp)
                    ) {
                        // level is passed as the format argument of the level_display string.
                        Text(
                            text = stringResource(
                                id = R.string.level_display,
                                followInfoItem.level
                            ),
                            color = colorResource(id = R.color.primaryOrange),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                Text(
                    text = followInfoItem.personalizeName,
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        Spacer(modifier = Modifier.width(10.dp))

        // follow button
        val isFollowing = followInfoItem.relationInfo.isFollow
        // Following shows a filled orange box with a transparent border. Not following shows a
        // transparent box with a grey 1dp border. Both states keep the same 70x24dp size.
        Box(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(5.dp))
                .background(
                    color = if (isFollowing) colorResource(id = R.color.primaryOrange) else colorResource(
                        id = R.color.transparent
                    )
                )
                .border(
                    1.dp,
                    if (!isFollowing) colorResource(id = R.color.color_e8e8e8) else colorResource(id = R.color.transparent),
                    RoundedCornerShape(5.dp)
                )
                .width(70.dp)
                .height(24.dp)
                .noRippleClickable {
                    onClick()
                }
        ) {
            if (isFollowing) {
                // 팔로잉인 상태
                Text(
                    text = stringResource(id = R.string.following),
                    color = colorResource(id = com.melvotra.sdk.R.color.white),
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .align(Alignment.Center)
                )
            } else {
                // 팔로잉이 아닌 상태
                Row(
                    Modifier
                        .padding(horizontal = 5.dp)
                        .align(Alignment.Center),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_add),
                        null,
                        modifier = Modifier
                            .size(10.dp)
                            .align(Alignment.CenterVertically)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(id = R.string.add_follow),
                        color = colorResource(id = R.color.color_999999),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

        }
    }
}

/**
 * Passes both view models unchanged to the pages. The tab titles show each model's current item
 * count and are rebuilt on recomposition, so they track the list sizes as pages load or refresh.
 */
@Composable
fun FollowMainView(
    followViewModel: FollowViewModel,
    followingViewModel: FollowingViewModel,
    onBack: () -> Unit
) {
    // Two pages, one for each entry of titleList.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // Read from the pager, so both swiping and tapping a tab move the highlighted tab.
    val selectedTabIndex = pagerState.currentPage
    val titleList = listOf(
        stringResource(id = R.string.follower_count, followViewModel.items.size),
        stringResource(id = R.string.following_count, followingViewModel.items.size)
    )
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier
            .height(54.dp)
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
            Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painterResource(id = R.drawable.ic_back_arrow),
                null,
                modifier = Modifier
                    .size(24.dp)
                    .noRippleClickable {
                        onBack()
                    }
            )
        }

        // The empty indicator and divider lambdas drop the default underline and bottom line.
        // Selection shows only through the content colors and TabItemContent, and the Divider
        // below is drawn separately.
        TabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            indicator = {},
            divider = {},
        ) {
            titleList.forEachIndexed { index, title ->
                val selected = selectedTabIndex == index
                Tab(
                    selected = selected,
                    selectedContentColor = colorResource(id = com.melvotra.sdk.R.color.black),
                    unselectedContentColor = colorResource(id = R.color.color_cccccc),
                    onClick = {
                        coroutineScope.launch {
                            // Runs in a coroutine because animateScrollToPage suspends. The
                            // highlighted tab changes once pagerState.currentPage updates.
                            pagerState.animateScrollToPage(index)
                        }
                    }
                ) {
                    TabItemContent(selected, title)
                }
            }
        }
        Divider(
            color = colorResource(id = R.color.color_c8c8c8)
        )

        // The page count given to rememberPagerState must stay equal to titleList.size. Page 0 is
        // followers and page 1 is following, matching the tab order.
        HorizontalPager(
            modifier = Modifier,
            state = pagerState,
        ) { page ->
            when (page) {
                // Pages other than 0 and 1 draw nothing, and a count of 2 keeps them unreachable.
                0 -> {
                    FollowView(followViewModel = followViewModel)
                }

                1 -> {
                    FollowingView(followingViewModel = followingViewModel)
                }
            }
        }
    }
}

/**
 * Follower list page. Index 0 of the LazyColumn is always the search header, so list positions run
 * one ahead of items indexes, and the paging check counts that header.
 */
@Composable
fun FollowView(followViewModel: FollowViewModel) {
    // rememberSaveable keeps the query text across configuration changes. The same state object is
    // handed to the header on every composition.
    val searchQuery = rememberSaveable { mutableStateOf("") }

    val items = followViewModel.items
    val listState = rememberLazyListState()
    // remember has no keys, so this derived state is built once and keeps reading the view model
    // and list state it first captured. It recomputes when hasNextPage or the list layout it reads
    // changes.
    val shouldStartPaginate = remember {
        derivedStateOf {
            // With no next page the result is false whatever is on screen, so scrolling at the end
            // of the list stops calling fetchData.
            if (!followViewModel.hasNextPage) {
                false
            } else {
                // Example: header plus 20 rows gives totalItemsCount 21, so paging starts once
                // position 15 is visible. With header plus 3 rows the limit is -2, so any visible
                // item starts it.
                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                // With nothing laid out, the index falls back to -9. That stays below
                // totalItemsCount - 6 while the count is 0, so an empty layout never asks for
                // more.
                val lastVisibleItemIndex = lastVisibleItem?.index ?: -9
                // LOAD MORE THRESHOLD = 6 (마지막 아이템 6개 남았을 때 다시 호출)
                lastVisibleItemIndex >= listState.layoutInfo.totalItemsCount - 6
            }
        }
    }

    // The key is true only while the list is near the end and loadState is IDLE. The effect runs
    // on first composition and restarts every time this Boolean changes, in either direction.
    LaunchedEffect(key1 = shouldStartPaginate.value && followViewModel.loadState == LoadState2.IDLE) {
        // The body checks shouldStartPaginate alone; the loadState condition acts only through the
        // key.
        if (shouldStartPaginate.value) {
            followViewModel.fetchData()
        }
    }

    // Pull-to-refresh state. refreshing mirrors the view model's isRefreshing, and a completed
    // pull calls refresh. The indicator stays shown for as long as isRefreshing is true.
    val sheetState = rememberSheetState(
        refreshing = followViewModel.isRefreshing,
        onRefresh = { followViewModel.refresh() }
    )
    // The pull-refresh modifier on the Box catches the pull gesture from the LazyColumn nested
    // inside it.
    Box(modifier = Modifier
        .fillMaxSize()
        .sheetContainer(sheetState)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            item {
                with(FollowSearchHeader(searchQuery, followViewModel)) { renderSearchHeader() }
            }

            // When items is empty, exactly one placeholder item follows the header.
            // totalItemsCount is then 2, so with hasNextPage true the check still fires: 1 >= 2 -
            // 6.
            if (items.isEmpty()) {
                item {
                    FollowingComposableSingletons.lambda4(this)
                }
            } else {
                // Rows use the default index-based keys. A FollowItemsContent is built per row
                // with the full list and view model, and renderItem picks the entry at index.
                items(items.size) { index ->
                    with(FollowItemsContent(items, followViewModel)) { renderItem(index) }
                }
            }
        }
        // Drawn after the LazyColumn so the indicator sits above the list, centred at the top.
        SheetContent(
            followViewModel.isRefreshing, sheetState,
            Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(id = R.color.primaryOrange)
        )
    }
}

/**
 * Following list page with the same header, paging, empty-list and refresh rules as FollowView. It
 * reads followingViewModel, renders rows through FollowingItemContent and renders the empty case
 * through lambda3.
 */
@Composable
fun FollowingView(followingViewModel: FollowingViewModel) {
    val searchQuery = rememberSaveable { mutableStateOf("") }

    val items = followingViewModel.items
    val listState = rememberLazyListState()
    // Same threshold as FollowView: the list is near the end when the last visible position is at
    // least totalItemsCount - 6, with the header counted in the total.
    val shouldStartPaginate = remember {
        derivedStateOf {
            if (!followingViewModel.hasNextPage) {
                false
            } else {
                val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                val lastVisibleItemIndex = lastVisibleItem?.index ?: -9
                // LOAD MORE THRESHOLD = 6 (마지막 아이템 6개 남았을 때 다시 호출)
                lastVisibleItemIndex >= listState.layoutInfo.totalItemsCount - 6
            }
        }
    }

    // Same restart rule as FollowView: the effect reruns on each change of this Boolean and calls
    // fetchData only if shouldStartPaginate is true at that moment.
    LaunchedEffect(key1 = shouldStartPaginate.value && followingViewModel.loadState == LoadState2.IDLE) {
        if (shouldStartPaginate.value) {
            followingViewModel.fetchData()
        }
    }

    // refreshing follows followingViewModel.isRefreshing, and refresh runs when a pull is
    // released.
    val sheetState = rememberSheetState(refreshing = followingViewModel.isRefreshing, onRefresh = {
        followingViewModel.refresh()
    })

    Box(
        modifier = Modifier
            .fillMaxSize()
            .sheetContainer(sheetState)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            item {
                with(FollowingSearchHeader(searchQuery, followingViewModel)) { renderSearchHeader() }
            }

            if (items.isEmpty()) {
                item {
                    FollowingComposableSingletons.lambda3(this)
                }
            } else {
                // FollowingItemContent is invoked directly with the item scope and index rather
                // than inside a with block. This index counts from the first row, not from the
                // header.
                items(items.size) { index ->
                    FollowingItemContent(items, followingViewModel)(this, index)
                }
            }
        }
        // Sits above the list at the top centre, using the same orange as FollowView.
        SheetContent(
            followingViewModel.isRefreshing, sheetState,
            Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(id = R.color.primaryOrange)
        )
    }
}
