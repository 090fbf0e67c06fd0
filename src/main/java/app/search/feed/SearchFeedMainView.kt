/*
 * Shows feed search results for a keyword as a scrolling list with a result count, sort control,
 * filter sheet and active-filter chips, all backed by a FeedViewModel. When it enters composition
 * it hands the activity view model to the feed model and runs the model's init calls, and a
 * keyword change calls changeKeyword. The list's scroll position drives a derived flag that calls
 * loadMore near the end while the model is idle. Filters are edited in a bottom sheet and reach
 * the list only once applied.
 */
package app.search.feed

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.comment.LoadState2
import app.feed.filter.FeedFilter
import app.feed.filter.FeedSelectedFilter
import app.feed.filter.FilterButton
import app.oblerex.SectionDivider
import app.oblerex.searchResultCount
import app.preorder.SortView
import app.search.EmptySearchResultView
import app.sheet.ui.NavBarModalBottomSheet
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.domain.home.Feed
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.search.SearchHistoryViewModel
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.SearchType
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.util.BaseApplication
import com.welroza.mybeautip.util.getCommunitySortTypes

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchFeedMainView(
    modifier: Modifier,
    keyword: String,
    onMoveFeed: (Feed, Int) -> Unit,
    onMoveContent: (Video, List<Long>, Boolean) -> Unit,
    isLogin: () -> Boolean,
    searchHistoryViewModel: SearchHistoryViewModel,
    model: FeedViewModel = viewModel(),
    activityViewModel: MainActivityViewModel
) {
    val scrollState = rememberLazyListState()
    val feeds = model.feeds
    // rememberSaveable keeps the sheet open across configuration changes such as rotation.
    var showSheet by rememberSaveable { mutableStateOf(false) }
    // The chip row reads appliedFilterState, while the sheet edits filterState.
    val filterState = model.appliedFilterState
    val pendingFilter = model.filterState

    // True once the last visible item is within six items of the end and more feeds are available
    val shouldLoadMore = remember {
        derivedStateOf {
            if (!model.hasMore) return@derivedStateOf false
            val lastVisibleItem = scrollState.layoutInfo.visibleItemsInfo.lastOrNull()
            // With no visible items, the fallback -9 stays below totalItemsCount - 6 for any count
            // of zero or more, so the flag is false.
            val lastVisibleItemIndex = lastVisibleItem?.index ?: -9
            val totalItemsCount = scrollState.layoutInfo.totalItemsCount

            // totalItemsCount also counts the header, the optional chip row and the footer. For
            // example, 20 feeds with an active filter make 23 items, so loading starts once index
            // 17 is visible.
            lastVisibleItemIndex >= (totalItemsCount - 6)
        }
    }

    // Keyed on keyword, so it reruns only when the keyword changes. Empty or unchanged keywords
    // never call changeKeyword.
    LaunchedEffect(keyword){
        if (keyword.isNotEmpty() && keyword != model.keyword){
            model.changeKeyword(keyword)
        }
    }

    // The key is the combined condition, so the effect restarts only when that condition flips and
    // not on every scroll frame. The check inside skips the call when the new key is false.
    LaunchedEffect(shouldLoadMore.value && model.loadState == LoadState2.IDLE) {
        if (shouldLoadMore.value && model.loadState == LoadState2.IDLE){
            model.loadMore()
        }
    }

    // The Unit key runs this once each time the view enters composition. The activity view model is set
    // before the three loads.
    LaunchedEffect(Unit) {
        model.updateActivityViewModel(activityViewModel)
        model.initFeed()
        model.initFilter()
        model.initCategory()
    }

    if (showSheet){
        // Dismissing the sheet calls resetFilterState, but the apply button calls
        // applyFilterState, so edits made through updateFilterState reach the list only by
        // applying them.
        NavBarModalBottomSheet(
            onDismissRequest = {
                model.resetFilterState()
                showSheet = false
            },
            containerColor = Color.White
        ){
            // Logs a screen_view event each time the sheet content enters composition, so every
            // opening of the sheet is counted.
            LaunchedEffect(Unit) {
                val bundle = Bundle().apply {
                    putString("screen_name", "FeedFilter")
                    putString("screen_class","SearchFeedView")
                }
                BaseApplication.firebaseAnalytics.logEvent("screen_view", bundle)
            }
            FeedFilter(pendingFilter,
                onClick = { model.updateFilterState(it) },
                applyClick = {
                    model.applyFilterState(it)
                    showSheet = false
                })
        }
    }


    // The count, sort and filter header exists only in the other branch, so these controls are
    // hidden while there are no results.
    if (feeds.isNullOrEmpty()){
        EmptySearchResultView(modifier,
            SearchType.FEED,
            onMoveContent,
            isLogin,
            searchHistoryViewModel,
            activityViewModel)
    }else{
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionDivider()
            LazyColumn(state = scrollState){
                item {
                    Row(
                        Modifier
                            .height(44.dp)
                            .padding(horizontal = 20.dp)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The count comes from model.totalCount, not from how many feeds are
                        // loaded.
                        searchResultCount(count = model.totalCount)
                        Spacer(modifier = Modifier.weight(1f))
                        SortView(
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .padding(end = 8.dp),
                            sortTypes = getCommunitySortTypes(),
                            onClick = {
                                model.changeSortType(it)
                            }
                        )
                        FilterButton(onClick = {
                            showSheet = true
                        })
                    }
                }

                // This row appears only while an applied filter is active. A chip removes one
                // option through removeFilterOption, while onFilterChanged applies a whole new
                // state.
                if (filterState.hasActiveFilter) {
                    item {
                        FeedSelectedFilter(
                            modifier = Modifier.padding(horizontal = 20.dp),
                            filterState = filterState,
                            onChipClicked = {
                                model.removeFilterOption(it)
                            },
                            onFilterChanged = { model.applyFilterState(it) })
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }

                // In this branch feeds is non-null and non-empty, which the !! below relies on.
                // contentType is null for every row.
                items(feeds?.size ?: 0, contentType = {null}){
                    val feed = feeds?.get(it)
                    // The arguments from Feed's own callback are ignored, and the row's feed and
                    // its index are passed on instead. The like callback sends the inverse of the
                    // current isLike, which toggles it.
                    Feed(feed = feed!!,
                        onMoveFeed = { _, _ -> onMoveFeed(feed, it) },
                        likeClick = {
                            activityViewModel.likeFeed(feed.id, !feed.requesterRelationInfo.isLike)
                        }
                    )
                }

                // The footer is always the last item, so it counts toward totalItemsCount in the
                // load threshold.
                item {
                    searchFeedFooter()
                }
            }
        }
    }
}
