/*
 * Shows content-search results for a keyword as a two-column video grid with infinite scroll, or
 * an empty-result view when there are no items. SearchContentViewModel holds the items, paging
 * flag, load state, keyword and result count; this composable reads them and drives the model
 * through search and updateSearchCondition. Three effects split the work: a one-time attach and
 * observe, a reset when the keyword changes, and a load-more trigger fed by the derived scroll
 * state.
 */
package app.search2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.melvotra.sdk.R
import com.welroza.mybeautip.domain.home.VideoView
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.search.SearchHistoryViewModel
import com.welroza.mybeautip.domain.search.content.SearchContentViewModel
import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.models.entity.SearchType
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.util.getVideoSortTypes
import app.oblerex.SectionDivider
import app.oblerex.searchResultCount
import app.preorder.SortView
import app.search.EmptySearchResultView
import app.comment.LoadState2

@Composable
fun SearchContentMainView(
    modifier: Modifier,
    keyword: String,
    onMoveVideoDetail: (Video, List<Long>, Boolean) -> Unit,
    isLogin: () -> Boolean,
    searchHistoryViewModel: SearchHistoryViewModel,
    activityViewModel: MainActivityViewModel,
    model: SearchContentViewModel = viewModel()
) {
    val gridState = rememberLazyGridState()
    val videos = model.items

    // Load the next page once the last visible item is within 12 items of the end
    val enableLoadMore = remember {
        derivedStateOf {
            if (model.hasNextPage) {
                // With no visible items the index falls back to -9. For example, with 0 items the
                // test is -9 >= -12, which is true, so an empty grid with a next page counts as
                // ready to load.
                val visibleLastItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9
                // With 30 items the threshold is 18, so load-more turns on once index 18 or later
                // is on screen.
                val totalItemCount = gridState.layoutInfo.totalItemsCount
                (visibleLastItem >= (totalItemCount - 12))
            } else {
                false
            }
        }
    }


    // The key becomes true only when the derived flag is set and loading is IDLE. The effect
    // restarts whenever that value flips or the keyword changes, but the body rechecks only the
    // flag.
    LaunchedEffect(key1 = enableLoadMore.value && model.loadState == LoadState2.IDLE, key2 = keyword) {
        if (enableLoadMore.value)
            model.search(keyword)
    }

    // The Unit key runs this once per entry into composition, so the model is bound to the
    // activity model before it observes content.
    LaunchedEffect(Unit) {
        model.attachActivityViewModel(activityViewModel)
        model.observeContent()
    }

    LaunchedEffect(keyword) {
        // Empty keywords and ones equal to model.keyword are skipped, so recomposing with the same
        // keyword neither resets the condition nor scrolls. After a new condition is set, the grid
        // is scrolled back to the first item.
        if (keyword.isNotEmpty() && (keyword != model.keyword)) {
            model.updateSearchCondition(searchKeyword = keyword)
            gridState.scrollToItem(0)
        }
    }

    // A null or empty list shows EmptySearchResultView in place of the grid, and onMoveVideoDetail
    // is handed on as its content callback.
    if (videos.isNullOrEmpty()) {
        EmptySearchResultView(
            modifier = modifier,
            searchType = SearchType.CONTENT,
            onMoveContent = onMoveVideoDetail,
            isLogin = isLogin,
            searchHistoryViewModel = searchHistoryViewModel,
            activityViewModel = activityViewModel
        )
    } else {
        Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            SectionDivider()

            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(horizontal = 20.dp),
                state = gridState,
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {

                // This header spans both columns and puts the result count on the left and the
                // sort control on the right.
                item(span = { GridItemSpan(2) }) {
                    Box(modifier = Modifier
                        .height(44.dp)
                        .fillMaxWidth()) {
                        searchResultCount(modifier = Modifier.align(Alignment.CenterStart), count = model.resultCount)
                        // The chosen sort is passed as sortType alone; the keyword stays as the
                        // model already holds it.
                        SortView(modifier = Modifier.align(Alignment.CenterEnd), sortTypes = getVideoSortTypes()) { model.updateSearchCondition(sortType = it) }
                    }
                }


                // Both navigation callbacks pass the ids of every loaded video. The flag is false
                // for a plain video click and true for the third callback.
                items(videos) { video ->
                    VideoView(
                        video,
                        colorResource(id = R.color.black),
                        { clickVideo ->
                            onMoveVideoDetail(clickVideo, videos.map { k -> k.id }, false)
                        },
                        {
                            // The request carries the video's current counts with isLike negated,
                            // so each press asks for the opposite of the shown like state.
                            activityViewModel.likeVideo(
                                VideoCountInfo(
                                    video.id,
                                    video.likeCount,
                                    !video.requesterRelationInfo.isLike,
                                    video.commentCount,
                                    video.viewCount
                                )
                            )
                        },
                        {
                            onMoveVideoDetail(video, videos.map { k -> k.id }, true)
                        })
                }

                // A full-width footer is appended after the videos, using
                // SearchContentComposables.gridItem as its content.
                item(span = { GridItemSpan(2) }, content = SearchContentComposables.gridItem)
            }
        }
    }
}
