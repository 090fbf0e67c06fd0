/*
 * Renders one row of a lazy comment list: the comment at a given index, wired to view-model and
 * navigation callbacks, followed by its replies when expanded. The constructor captures everything
 * a row needs, so invoke only takes the item scope and the index to draw. Tapping replies toggles
 * expansion and may launch ScrollToExpandedCoroutine in the supplied scope. That coroutine reads
 * listState and the two shared FloatRef holders when it runs, not when this renderer is built.
 */
package app.feed.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.dto.FeedComment
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.entity.Feed
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CommentItemsRenderer(
    private val commentList: List<FeedComment>,
    private val feedId: Long,
    private val moveToUser: (Long) -> Unit,
    private val onReport: (ReportType) -> Unit,
    private val onGoodsDetail: (Long) -> Unit,
    private val onDeleteComment: (Long) -> Unit,
    private val onCommentAttachClick: (String) -> Unit,
    private val isLogin: () -> Unit,
    private val model: FeedCommentViewModel,
    private val feed: Feed,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val position: Int,
    private val offsetRef: Ref.FloatRef,
    private val scrollRef: Ref.FloatRef,
    private val requester: FocusRequester
) {
    @Composable
    fun invoke(itemScope: LazyItemScope, i: Int) {
        // commentList[i] throws if i is outside the list, and the same index feeds the scroll
        // check below.
        val item = commentList[i]
        Comment(modifier = Modifier.padding(horizontal = 20.dp),
            contentId = feedId,
            type = CommentType.FEED,
            comment = item,
            onLike = LikeCommentAction(model, feed, item),
            onReplyClick = {
                model.toggleExpanded(feed.id, item)
                if (!item.expanded) {
                    // The scroll is launched only when item.expanded reads false after
                    // toggleExpanded. It maps list rows to comment indices by subtracting
                    // position. For example, with position 3 and i 2, a last visible row at index
                    // 5 is the toggled comment. Row 6 counts only if its offset lies within
                    // offsetRef of the viewport end.
                    scope.launch(block = {
                        ScrollToExpandedCoroutine(listState, i, position, offsetRef, scrollRef).run()
                    })
                }
            },
            onProfileClick = moveToUser,
            onReplyFocusRequest = ReplyFocusAction(model, item, requester),
            onFeedCommentDelete = { onDeleteComment(item.id) },
            onReport = onReport,
            onMoreExpand = LoadRepliesAction(model),
            onUpdate = DeleteCommentAction(model, item),
            onGoodsDetail = onGoodsDetail,
            onCommentAttachClick = onCommentAttachClick,
            isLogin = isLogin,
        )
        // Replies are drawn only when the comment is expanded and its commentCount is nonzero, so
        // an expanded comment with count 0 shows nothing below it.
        if (item.expanded && item.commentCount != 0) {
            // Replies are indented 40dp at the start versus 20dp for the parent.
            ReplyComment(type = CommentType.FEED, parentId = feedId, comments = item.children,
                modifier = Modifier.padding(start = 40.dp, end = 20.dp, top = 20.dp),
                reportReason = onReport, onFeedCommentDelete = onDeleteComment, onGoodsDetail = onGoodsDetail,
                onCommentAttachClick = onCommentAttachClick, isLogin = isLogin, model = model,
                onUpdate = { model.editComment(it) },
                onMoreExpand = LoadRepliesAction(model),
                onProfileClick = moveToUser)
        }
    }
}
