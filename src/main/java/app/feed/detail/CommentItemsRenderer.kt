package app.feed.detail

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.dto.FeedComment
import com.welroza.mybeautip.models.entity.Feed
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders comment i and, when it is expanded, its replies. Each lambda captures that row's item,
 * so callbacks always act on the comment they were built for.
 */
private class CommentItemsRenderer(
    private val commentList: List<FeedComment>,
    private val feedId: Long,
    private val moveToUser: (Long) -> Unit,
    private val toggle: (Long) -> Unit,
    private val onReplyClick: (Long) -> Unit,
    private val onHideComment: () -> Unit,
    private val moveToWrite: (Long) -> Unit,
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
        // Throws for an out-of-range i. i also serves as the scroll index, counted from position.
        val item = commentList[i]
        // onExpandComment is an empty lambda, so that event has no effect. onDelete forwards to
        // onHideComment unchanged.
        Comment(modifier = Modifier.padding(horizontal = 20.dp),
            feedId = feedId,
            type = CommentType.FEED,
            comment = item, onLike =  {
                model.likeComment(type = CommentType.FEED, id = feed.id, comment = item, like = !item.requesterRelationInfo.isLike)
            }, onExpand =  {
                model.toggleExpanded(feed.id, item)
                if (!item.expanded) {
                    // Launched only when item.expanded reads false after toggleExpanded, the same
                    // rule ExpandCommentAction applies.
                    scope.launch(block = {
                        ScrollToExpandedCoroutine(listState, i, position, offsetRef, scrollRef).run()
                    })
                }
            }, onExpandComment = {}, onDeleteMessage =  {
                model.setReplyTarget(item)
                requester.requestFocus()
            }, onClick =  {
                moveToWrite(item.id)
            },
            onNavigateToProfile = moveToUser,
            onLoadReplies =  {
                model.loadComment(it, true, false)
            },
            onReply =  {
                model.selectComment(item)
            },
            onMention = toggle,
            onReplyClick = onReplyClick,
            onDelete = onHideComment
            )
        // An expanded comment with commentCount 0 renders no reply block.
        if (item.expanded && item.commentCount != 0) {
            // Replies are indented 40dp at the start versus 20dp for the parent.
            // remember(moveToWrite) keeps the same click lambda across recompositions until
            // moveToWrite changes.
            FeedCommentItemsRenderer(type = CommentType.FEED, modifier =  Modifier
                .padding(start = 40.dp, end = 20.dp), feedId = feedId, children = item.children,
                onNavigateToProfile = moveToUser, onClick = remember(moveToWrite) { { id: Long -> moveToWrite(id) } },
                onReply =  {
                    model.selectComment(it)
                }, onLoadReplies =  {
                    model.loadComment(it, true, false)
                }, onMention = toggle, onReplyClick = onReplyClick, onDelete = onHideComment, viewModel = model)
        }
    }
}
