/*
 * Draws the feed detail footer: a top divider, a 44dp row of like and comment counts with a
 * trailing icon, then a section divider. Liking sends the negation of the feed's current like flag
 * to likeFeed. Tapping the comment count clears focus and then requests it on requester, so focus
 * moves rather than being dropped. The icon runs onComment first and then sets state to true, so
 * the caller's flag changes only after that callback returns.
 */
package app.feed.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.domain.home.FeedCountView
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import app.oblerex.SectionDivider

@Composable
internal fun DetailFeedFooterItem(feed: Feed, onComment: () -> Unit, model: FeedViewModel, manager: FocusManager, requester: FocusRequester, state: MutableState<Boolean>) {
    Divider(color = colorResource(id = R.color.color_e8e8e8))
    Box(modifier = Modifier
        .padding(start = 20.dp, end = 20.dp)
        .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The comment count's callback clears focus first and then requests it on requester, so
        // focus ends on requester rather than being cleared.
        FeedCountView(modifier = Modifier.height(44.dp), liked = feed.requesterRelationInfo.isLike , likeCount = feed.likeCount, commentCount = feed.commentCount, onLikeClick =  { model.likeFeed(feed.id, !feed.requesterRelationInfo.isLike) }, onCommentClick = {
            manager.clearFocus()
            requester.requestFocus()
        })
        // The icon is aligned CenterEnd inside the same Box, so it overlaps the end of the count
        // row instead of taking its own space. It has no content description.
        Image(painter = painterResource(id = R.drawable.ic_comment_etc),
            contentDescription = null,
            modifier = Modifier
                .padding(5.dp)
                .align(Alignment.CenterEnd)
                .noRippleClickable (enabled = true, onClick = {
                    onComment()
                    state.value = true
                })
        )
    }
    SectionDivider()
}
