/*
 * Shows a video's comments in a lazy list backed by the comment view model. The first fetch runs
 * once on entry, and later fetches start when the list nears its end and the model's load state is
 * idle. Each row draws a top-level comment and, when it is expanded with a nonzero reply count,
 * its replies underneath. Likes, reply toggles, edits and loading more replies go to the model,
 * while reports, deletes, goods and attachment clicks go to the caller's lambdas.
 */
package app.comment.video

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.dpToPx
import app.comment.LoadState2
import app.feed.detail.Comment
import app.feed.detail.ReplyComment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun VideoComments(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester,
    videoId: Long,
    onReport: (ReportType) -> Unit,
    onFeedCommentDelete: (Long) -> Unit,
    onGoodsDetail: (Long) -> Unit,
    onCommentAttachClick: (String) -> Unit,
    isLogin: () -> Unit,
    model: FeedCommentViewModel = viewModel(),
) {
    val listState = rememberLazyListState()
    // True only when the model has a next page and the last visible index is within six of the
    // total count; with 30 items, index 24 or higher qualifies. With nothing visible the index
    // falls back to -9, so an empty list (-9 >= -6) never qualifies.
    val isLastItemVisible = remember {
        derivedStateOf {
            val isReady = model.nextPage != null
            isReady && ((listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9) >= listState.layoutInfo.totalItemsCount - 6)
        }
    }

    // The constant key makes this run once while the composable stays in composition, so a later
    // change to videoId does not trigger another fetch here.
    LaunchedEffect(key1 = Unit, block = {
        model.fetchComments(CommentType.VIDEO, videoId)
    })

    // The key is a Boolean, so the effect restarts each time the combined condition changes value,
    // in either direction. Inside, only visibility is tested before fetching.
    LaunchedEffect(key1 = isLastItemVisible.value && model.loadState == LoadState2.IDLE, block = {
        if (isLastItemVisible.value) {
            model.fetchComments(CommentType.VIDEO, videoId)
        }
    })

    val coroutineScope = rememberCoroutineScope()

    val comments = model.comments
    // Both values are converted to pixels because animateScrollBy takes pixels; spacingPx matches
    // the 20.dp item spacing below.
    val commentHeightPx = dpToPx(dimensionResource(R.dimen.comment_height))
    val spacingPx = dpToPx(20.dp)
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        // With a null key, items are identified by position, and the contentType lambda returns
        // null for every row.
        items(count = comments.size, key = null, contentType = { comments[it].run { null } }) { index ->
            val comment = comments[index]
            Comment(modifier = Modifier.padding(horizontal = 20.dp), contentId = videoId, type = CommentType.VIDEO, comment = comment,
                onLike = { model.likeComment(CommentType.VIDEO, videoId, comment, !comment.requesterRelationInfo.isLike) },
                onReplyClick = {
                    model.toggleExpanded(videoId, comment)
                    if (!comment.expanded) {
                        // The remembered scope lets the delayed scroll run outside composition and
                        // survive recomposition.
                        coroutineScope.launch {
                            // Scroll by one comment height when the expanded comment sits at the end of the viewport
                            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                            // Scrolls when this row is the last visible item, or when the next row
                            // is last but starts within one spacing of the viewport end. With
                            // viewportEndOffset 2000 and spacingPx 60, the next row's offset must
                            // be at least 1940.
                            if (lastVisibleItem != null && (lastVisibleItem.index == index || (lastVisibleItem.index == index + 1 && (lastVisibleItem.offset >= (listState.layoutInfo.viewportEndOffset - spacingPx))))) {
                                delay(200)
                                listState.animateScrollBy(commentHeightPx)
                            }
                        }
                    }
                },
                onProfileClick = {},
                onReplyFocusRequest = { model.replyTo(comment); focusRequester.requestFocus() },
                onFeedCommentDelete = { onFeedCommentDelete.invoke(comment.id) },
                onReport = onReport,
                onMoreExpand = { model.loadComment(it, true, false) },
                onUpdate = { model.editComment(comment) },
                onGoodsDetail = onGoodsDetail,
                onCommentAttachClick = onCommentAttachClick,
                isLogin = isLogin,
            )
            // Replies appear only when the comment is expanded and its count is nonzero. The 40.dp
            // start padding indents them past the parent's 20.dp.
            if (comment.expanded && comment.commentCount != 0) {
                ReplyComment(type = CommentType.VIDEO, parentId = videoId,
                    comments = comment.children, modifier = Modifier.padding(start = 40.dp, end = 20.dp),
                    reportReason = onReport, onFeedCommentDelete = onFeedCommentDelete, onGoodsDetail = onGoodsDetail, onCommentAttachClick = onCommentAttachClick, isLogin = isLogin, model = model,
                    onUpdate = {
                        model.editComment(it)
                    },
                    onMoreExpand = {
                        model.loadComment(it, true, false)
                    },
                )
            }
        }
    }
}
