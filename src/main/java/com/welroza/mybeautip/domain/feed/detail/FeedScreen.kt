/*
 * Builds the Compose scaffold for the feed detail screen from the fragment's ViewModels. It
 * collects the selected feed as state and loads that feed's first comment page and goods list
 * whenever the feed changes. One remembered FocusRequester state is shared by the bottom bar and
 * the content.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.entity.Feed

internal class FeedScreen(
    private val fragment: FeedDetailFragment
) {

    companion object {
        /**
         * Composable-only read of a possibly null state, used below as the LaunchedEffect key.
         */
        private val (State<Feed?>?).feed: Feed?
            @Composable get() = this?.value
    }

    @Composable
    operator fun invoke() {
        val feedState = fragment.feedViewModel.selectedFeedLiveData.collectAsState()
        // Keyed by the feed, so a newly emitted feed cancels the previous run and reloads; while
        // the feed is null, both lets are skipped.
        LaunchedEffect(feedState.feed) {
            // 피드를 불러오면 그 피드의 댓글 첫 페이지를 불러옴
            feedState.value?.let { fragment.feedCommentViewModel.loadFirstPage(CommentType.FEED, it.id) }
            // The feed's goods are what the comment goods picker (FeedDetailGoodsFragment) lists.
            feedState.value?.let { fragment.feedCommentViewModel.onGoodsListSelected(it.goodsInfo) }
        }
        // Remembered so recomposition keeps the single requester state that the bar and the
        // content both hold.
        val requesterState = remember { mutableStateOf(FocusRequester()) }
        Scaffold(
            topBar = { FeedDetailAppBarContent(fragment, feedState)() },
            bottomBar = { FeedDetailBottomBarContent(fragment, requesterState)() },
            content = { innerPadding ->
                FeedContentScreen(feedState, fragment, requesterState)(innerPadding)
            }
        )
    }
}
