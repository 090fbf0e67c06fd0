/*
 * Builds a search screen: a scrollable tab row above a horizontal pager with one page per
 * SearchType constant, where each page hands the shared keyword, navigation callbacks and view
 * models to a search view for that type. Tapping a tab animates the pager in a coroutine. Each
 * newly settled page logs one Firebase screen-view event, and a saved index stops the same page
 * from being logged twice in a row. EmptySearchResultView shows a no-result message chosen by
 * search type and places SearchRecommendContents below it. SearchRecommendContents must link the
 * activity view model to the history view model before it observes likes; it then lists that
 * model's history videos in a horizontal row.
 */
package app.search

import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.firebase.analytics.FirebaseAnalytics
import com.welroza.mybeautip.domain.home.VideoView
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.search.SearchHistoryViewModel
import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.SearchType
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.BaseApplication
import app.oblerex.RequestGoodsView
import app.oblerex.CustomScrollableTabRow
import app.search2.SearchContentMainView
import app.search.feed.SearchFeedMainView
import app.search.user.SearchUserMainView
import search.goods.view.SearchGoodsMainView
import kotlinx.coroutines.launch

/**
 * Fills the given modifier's area with a message box that takes all spare height, followed by the
 * recommended-video row at its natural height.
 */
@Composable
fun EmptySearchResultView(
    modifier: Modifier,
    searchType: SearchType,
    onMoveContent: (Video, List<Long>, Boolean) -> Unit,
    isLogin: () -> Boolean,
    searchHistoryViewModel: SearchHistoryViewModel,
    activityViewModel: MainActivityViewModel
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only PRODUCT gets the product-specific text and the goods request prompt; every other
        // search type shares the generic message.
        when (searchType) {
            SearchType.PRODUCT -> {
                // The weight takes the height left over after the recommendation row, so the text
                // and the prompt are positioned inside that leftover space.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = stringResource(id = R.string.feed_write_no_search_result),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 71.dp),
                        color = colorResource(id = R.color.color_999999),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Aligned to the bottom of the weighted box and lifted 70dp, while the text
                    // above sits 71dp from the top; on short screens the two can overlap.
                    RequestGoodsView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 70.dp),
                        isLogin = isLogin
                    )
                }
            }

            else -> {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Centred both ways in the leftover space, unlike the product text, which is
                    // pinned near the top.
                    Text(
                        text = stringResource(id = R.string.no_search_result),
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth(),
                        color = colorResource(id = R.color.color_999999),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }

        // Placed after the weighted box, so it always sits at the bottom of the column whatever
        // the search type.
        SearchRecommendContents(
            onMoveContent,
            searchHistoryViewModel,
            activityViewModel
        )

    }

}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SearchMainView(
    onMoveGoods: (Long) -> Unit,
    onMoveFeed: (Feed, Int) -> Unit,
    isLogin: () -> Boolean,
    searchHistoryViewModel: SearchHistoryViewModel,
    activityViewModel: MainActivityViewModel,
    onMoveContent: (Video, List<Long>, Boolean) -> Unit
) {

    // The keyword is read during composition and passed unchanged to every page, so all tabs
    // search the same text.
    val keyword = searchHistoryViewModel.keywordText

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val scope = rememberCoroutineScope()

        // The page count is the number of SearchType constants, and page index i maps to
        // SearchType.values()[i]; reordering the enum reorders both the tabs and the pages.
        val pagerState = rememberPagerState(pageCount = { SearchType.values().size })

        // currentPage can change partway through a swipe, so the highlighted tab can move before
        // the page settles; the analytics below wait for settledPage instead.
        val selectedTabIndex = pagerState.currentPage

        // Starts at -1 so the first settled page, index 0, is always logged. Because it is
        // saveable, a configuration change keeps the last logged page and does not log it again.
        val oldIndex = rememberSaveable {
            mutableStateOf(-1)
        }

        // The same array order drives the labels, the analytics screen name and the page dispatch
        // below, which keeps the three aligned.
        val searchTabTypes = SearchType.values()
        val labels = searchTabTypes.map {
            stringResource(id = it.label)
        }

        // Tab
        CustomScrollableTabRow(
            labels,
            selectedTabIndex
        ) {
            // animateScrollToPage is a suspend call, so it runs in the composition's coroutine
            // scope, which is cancelled when this view leaves composition.
            scope.launch {
                pagerState.animateScrollToPage(it)
            }
        }

        Divider(
            color = colorResource(id = R.color.color_c8c8c8)
        )

        // Keyed on pagerState, so one collector lives as long as this pager state does.
        LaunchedEffect(pagerState) {

            // settledPage changes only after a scroll finishes. Tapping tab 3 from page 0
            // therefore emits 3 once, not 1, 2 and 3, and logs a single event.
            snapshotFlow { pagerState.settledPage }.collect { page ->
                if (oldIndex.value != page) {
                    oldIndex.value = page

                    // The enum constant's name, such as PRODUCT, is sent as the screen name, so
                    // renaming a constant changes the analytics data.
                    val tab = searchTabTypes[page]
                    val params = Bundle().apply {
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, tab.name)
                        putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SearchView")
                    }
                    BaseApplication.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
                }
            }
        }

        // Weight 1 gives the pager the height left under the tab row and divider. A type without a
        // branch below renders an empty page, but its tab is still shown and logged.
        HorizontalPager(
            modifier = Modifier
                .weight(1f),
            state = pagerState
        ) { page ->

            when (searchTabTypes[page]) {
                SearchType.PRODUCT -> {
                    // Only the product and feed pages get their own item navigation callback; the
                    // content and user pages receive only onMoveContent.
                    SearchGoodsMainView(
                        modifier = Modifier.fillMaxSize(),
                        keyword,
                        onMoveGoods,
                        onMoveContent,
                        isLogin,
                        searchHistoryViewModel,
                        activityViewModel = activityViewModel
                    )

                }

                SearchType.FEED -> {
                    SearchFeedMainView(
                        modifier = Modifier.fillMaxSize(),
                        keyword,
                        onMoveFeed,
                        onMoveContent,
                        isLogin,
                        searchHistoryViewModel,
                        activityViewModel = activityViewModel,
                    )
                }

                SearchType.CONTENT -> {

                    SearchContentMainView(
                        modifier = Modifier.fillMaxSize(),
                        keyword,
                        onMoveContent,
                        isLogin,
                        searchHistoryViewModel,
                        activityViewModel
                    )

                }

                SearchType.USER -> {
                    SearchUserMainView(
                        modifier = Modifier.fillMaxSize(),
                        keyword,
                        onMoveContent,
                        isLogin,
                        searchHistoryViewModel,
                        activityViewModel = activityViewModel,
                    )
                }

                else -> {}

            }
        }

    }

}


/**
 * Shows a bold label and a horizontal row of the history view model's videos, with like and
 * comment actions for each item.
 */
@Composable
fun SearchRecommendContents(
    onMoveVideoDetail: (Video, List<Long>, Boolean) -> Unit,
    viewModel: SearchHistoryViewModel,
    activityViewModel: MainActivityViewModel,
) {

    // One list feeds both the row items and the id list passed on navigation, so the ids match
    // what is on screen.
    val contents = viewModel.history

    // Runs once each time this view enters composition. The activity view model is attached first
    // because observeVideoLikes follows it.
    LaunchedEffect(key1 = Unit, block = {

        viewModel.attachActivityViewModel(activityViewModel)
        viewModel.observeVideoLikes()
    })

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // One 20dp value sets the label inset, the row's side padding and both vertical spacers.
        val paddingExample = 20.dp


        Text(
            text = stringResource(id = R.string.recommendVideoLabel),
            modifier = Modifier.padding(horizontal = paddingExample),
            color = colorResource(id = com.melvotra.sdk.R.color.black),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyLarge
        )

        Spacer(modifier = Modifier.height(paddingExample))



        LazyRow(
            contentPadding = PaddingValues(horizontal = paddingExample),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Item count follows the current history size, and every item shares a single null
            // content type.
            items(
                count = contents.size,
                contentType = {
                    null
                }
            ) {index ->

                val content = contents[index]

                // A tap on the video opens it with commentFocus false; a tap on the comment icon
                // opens it with true. Both pass every history id in order, so ids 5, 9, 12 with a
                // comment tap on the second give (video 9, [5, 9, 12], true). A like sends the
                // current counts with the flipped like flag.
                VideoView(
                    content,
                    colorResource(id = com.melvotra.sdk.R.color.black),
                    onMoveVideoDetail = { video ->
                        onMoveVideoDetail(
                            video,
                            contents.map { it.id },
                            false
                        )
                    },
                    likeClick = {
                        activityViewModel.likeVideo(
                            VideoCountInfo(
                                id = content.id,
                                likeCount =  content.likeCount,
                                content.requesterRelationInfo.isLike.not(),
                                commentCount = content.commentCount,
                                content.viewCount
                            )
                        )
                    },
                    commentClick = {
                        onMoveVideoDetail(
                            content,
                            contents.map { it.id },
                            true
                        )
                    }
                )
            }
        }
        // Bottom spacing matches the 20dp gap between the label and the row.
        Spacer(modifier = Modifier.height(paddingExample))

    }

}
