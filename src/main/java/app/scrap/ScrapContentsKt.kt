/*
 * Shows the user's scrapped videos in a two-column grid with pull-to-refresh and paging. On first
 * composition it links the screen's view model to the activity view model and starts its
 * observers. After that, a derived scroll condition asks for more scraps as the end of the list
 * comes near. Card taps pass the video and the ids of all shown videos to the caller, while like
 * and scrap toggles go to the activity view model. An empty list shows a centred message instead
 * of the grid.
 */
package app.scrap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welroza.mybeautip.domain.home.VideoView
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.scrap.contents.ScrapContentsViewModel
import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.plus.app.R

import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh

import app.comment.LoadState2

/**
 * Takes the navigation callback plus both view models; the boolean passed to the callback tells
 * which part of a card was tapped.
 */
@Composable
fun ScrapContentsMainView(
    onMoveVideoDetail: (Video, List<Long>, Boolean) -> Unit,
    viewModel: ScrapContentsViewModel, activityViewModel: MainActivityViewModel) {

    // The same list feeds the grid and the id list sent with every navigation, so the detail
    // screen gets ids in display order.
    val videos = viewModel.items

    val scrollState = rememberLazyGridState()
    // A Unit key runs this once when the view enters composition, not on each recomposition; the
    // activity view model is handed over before the two observe calls.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.initActivityViewModel(activityViewModel)
        viewModel.observeVideoScraps()
        viewModel.observeScrapUpdates()
    })

    // True once the last visible item is within the final rows and more pages exist
    val loadMore = remember {
        derivedStateOf {
            if (viewModel.hasNextPage) {
                // With no visible item the index falls back to -8, which can never exceed
                // totalItemNumber - 6 (at least -6), so an empty grid never triggers paging.
                // Example: 20 items with index 14 last visible gives 15 > 14, so loading starts.
                val lastVisibleItemIndex = (scrollState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                    ?: -9) + 1
                val totalItemNumber = scrollState.layoutInfo.totalItemsCount
                lastVisibleItemIndex > (totalItemNumber - 6)
            } else false
        }
    }

    // The effect restarts whenever the combined key changes value, and the body then requests
    // scraps only if loadMore is true at that moment.
    LaunchedEffect(loadMore.value && viewModel.loadState == LoadState2.IDLE) {
        if (loadMore.value)
            viewModel.refreshScraps()
    }


    // The spinner state follows isRefreshing from the view model, and a completed pull calls
    // refresh().
    val refreshState = rememberPullRefreshState(viewModel.isRefreshing, onRefresh = {
        viewModel.refresh()
    })

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(refreshState)
    ) {
        if (videos.isEmpty()) {
            // Pull-to-refresh reacts to nested scroll events, so the empty message sits in a
            // scrollable box to keep the pull gesture working with no videos.
            Box(modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())) {
                Text(
                    text = stringResource(id = R.string.empty_scrap_video),
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = colorResource(id = R.color.color_555555),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        } else {

            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                content = {
                    items(videos) { video ->
                        VideoView(video, colorResource(id = R.color.black), {
                            onMoveVideoDetail(it, videos.map { it.id }, false)
                        }, {
                            // Sends the flipped like flag with the card's current counts
                            // unchanged; the counts are not adjusted here.
                            activityViewModel.likeVideo(VideoCountInfo(video.id, video.likeCount, video.requesterRelationInfo.isLike.not(), video.commentCount, video.viewCount))
                        }, {
                            onMoveVideoDetail(video, videos.map { it.id }, true)
                        }, {
                            // Requests the opposite of the video's current scrap state.
                            activityViewModel.scrapVideo(video.id, video.requesterRelationInfo.isScrap.not())
                        })
                    }
                    item(span = { GridItemSpan(2)}) {
                        // This spans both columns, so it always takes a row of its own below the
                        // videos; the zero-height spacer gets the 20.dp gap above it.
                        Spacer(modifier = Modifier)

                    }
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 20.dp, end = 20.dp),
                state = scrollState,
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            )
        }

        // Drawn after the content so it overlays the grid or the empty message at the top centre.
        PullRefreshIndicator(
            viewModel.isRefreshing,
            refreshState,
            Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(
                id = R.color.primaryOrange
            )
        )
    }
}
