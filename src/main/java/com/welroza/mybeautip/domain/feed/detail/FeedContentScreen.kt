/*
 * Renders the body of the feed detail screen once a feed is loaded, wiring the FeedDetail
 * composable to small callback objects that each forward to the fragment. FeedScreen owns the feed
 * state and the focus requester state and passes both in. Handlers that capture the feed are
 * rebuilt on every recomposition, so they always hold the current feed.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.onGloballyPositioned
import com.welroza.mybeautip.models.entity.Feed
import app.feed.detail.FeedDetail

internal class FeedContentScreen(
    private val feedState: State<Feed?>,
    private val fragment: FeedDetailFragment,
    private val requesterState: MutableState<FocusRequester>
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val feed = feedState.value
        // Nothing is drawn while the feed is null; reading feedState here makes the content appear
        // once a feed is emitted.
        if (feed != null) {
            // Destructuring reads the state's value, so replacing the requester recomposes this
            // content.
            val (requester) = requesterState
            // CommentFocusHandler runs from onGloballyPositioned after layout and gets the same
            // requester state as the bottom bar.
            FeedDetail(
                requester,
                modifier = Modifier
                    .padding(innerPadding)
                    .onGloballyPositioned(CommentFocusHandler(fragment, requesterState)),
                feed, FileClickHandler(fragment, feed),
                GoodsImagesHandler(feed, fragment), FeedActionHandler(fragment),
                UserSelectHandler(fragment), ReportHandler(fragment),
                FeedShareHandler(fragment), LinkClickHandler(fragment),
                ItemSelectHandler(fragment), PickLoginCheck(fragment),
                FeedPhotoOpener(fragment), fragment.feedViewModel,
                fragment.feedCommentViewModel
            )
        }
    }
}
