/*
 * Draws a single comment or reply and lays out a parent comment's replies. Comment keeps only its
 * menu's open state and passes every tap back through its callbacks. ReplyComment draws each reply
 * with Comment, sends likes to FeedCommentViewModel and gives replies empty reply callbacks.
 * Tapping the like icon or the reply label calls isLogin first, then the action.
 */
package app.feed.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.domain.home.WriterInfoView
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.dto.FeedComment
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.formatElapsedTime
import com.welroza.mybeautip.util.parseDate

/**
 * One comment: writer, text, attached photo and goods, then like, reply and reply-count actions.
 * The menu offers edit/delete on the member's own comments and report/block on others'.
 */
@Composable
fun Comment(
    modifier: Modifier = Modifier,
    contentId: Long,
    type: CommentType,
    comment: FeedComment,
    onLike: () -> Unit,
    onReplyClick: () -> Unit,
    onProfileClick: (Long) -> Unit,
    onReplyFocusRequest: () -> Unit,
    onFeedCommentDelete: () -> Unit,
    onReport: (ReportType) -> Unit,
    onMoreExpand: (Long) -> Unit,
    onUpdate: () -> Unit,
    onGoodsDetail: (Long) -> Unit,
    onCommentAttachClick: (String) -> Unit,
    isLogin: () -> Unit,
) {
    // Each Comment remembers its own menu flag, and every menu item sets it back to false before
    // running its action, so the menu closes before any callback runs.
    var menuOpen by remember { mutableStateOf(false) }
    // Recomputed on each recomposition by comparing the writer's id with the session's member id,
    // and it picks which pair of menu items appears.
    val isMine = comment.writerInfo.id == SessionManager.instance.memberId
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.Top) {
            WriterInfoView(
                modifier = Modifier
                    .weight(1f)
                    .noRippleClickable { onProfileClick(comment.writerInfo.id) },
                writerInfo = comment.writerInfo
            )
            Box {
                Image(
                    painter = painterResource(id = R.drawable.ic_comment_etc),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .noRippleClickable { menuOpen = true }
                )
                // Tapping outside the menu closes it without calling any callback.
                DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                    if (isMine) {
                        DropdownMenuItem(text = { Text(stringResource(id = R.string.etc_menu_modify)) },
                            onClick = { menuOpen = false; onUpdate() })
                        DropdownMenuItem(text = { Text(stringResource(id = R.string.etc_menu_delete)) },
                            onClick = { menuOpen = false; onFeedCommentDelete() })
                    } else {
                        // The report carries the comment type, contentId and the comment's own id;
                        // from ReplyComment, contentId is the parent comment's id.
                        DropdownMenuItem(text = { Text(stringResource(id = R.string.etc_menu_report)) },
                            onClick = {
                                menuOpen = false
                                onReport(ReportType.ReportComment(type, contentId, comment.id))
                            })
                        // This item reports the writer by id rather than the comment.
                        DropdownMenuItem(text = { Text(stringResource(id = R.string.etc_menu_report_user)) },
                            onClick = {
                                menuOpen = false
                                onReport(ReportType.ReportCommentUser(comment.writerInfo.id))
                            })
                    }
                }
            }
        }
        // The 40.dp start padding places the body under the writer row rather than under the
        // avatar edge.
        Column(modifier = Modifier.padding(start = 40.dp)) {
            // Text, image and goods are each drawn only when non-null, together with their spacer,
            // so a missing part leaves no gap.
            comment.contents?.let {
                Spacer(modifier = Modifier.height(6.dp))
                Text(text = it, style = MaterialTheme.typography.bodyMedium)
            }
            comment.imageUrl?.let { url ->
                Spacer(modifier = Modifier.height(8.dp))
                // The photo is cropped to a 120.dp square with 8.dp corners, and a tap passes its
                // url on.
                AsyncImage(
                    model = url,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(120.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .noRippleClickable { onCommentAttachClick(url) }
                )
            }
            comment.goods?.let { goods ->
                Spacer(modifier = Modifier.height(8.dp))
                // Only the goods name is shown, and a tap passes the goods id.
                Text(
                    text = goods.name,
                    style = MaterialTheme.typography.bodySmall,
                    color = colorResource(id = R.color.color_999999),
                    modifier = Modifier.noRippleClickable { onGoodsDetail(goods.id) }
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // createdAt goes through parseDate, then formatElapsedTime produces the relative
                // time text.
                Text(
                    text = formatElapsedTime(parseDate(comment.createdAt)),
                    style = MaterialTheme.typography.bodySmall,
                    color = colorResource(id = R.color.color_999999)
                )
                Spacer(modifier = Modifier.width(12.dp))
                // The icon reflects the requester's current like state, and a tap calls isLogin
                // and then onLike.
                Image(
                    painter = painterResource(
                        id = if (comment.requesterRelationInfo.isLike) R.drawable.ic_community_like_on else R.drawable.ic_community_like_off
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .noRippleClickable { isLogin(); onLike() }
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The count is shown as it is stored in comment; this view does not change it when
                // the like is tapped.
                Text(text = comment.likeCount.toString(), style = MaterialTheme.typography.bodySmall)
                // Replies are one level deep: only top-level comments take a reply.
                if (comment.parentId == null) {
                    Spacer(modifier = Modifier.width(12.dp))
                    // A tap calls isLogin and then onReplyFocusRequest.
                    Text(
                        text = stringResource(id = R.string.comment_reply),
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.noRippleClickable { isLogin(); onReplyFocusRequest() }
                    )
                }
            }
            // The reply count toggles the replies; opening a comment whose replies are not loaded
            // yet loads them.
            if (comment.parentId == null && comment.commentCount > 0) {
                Spacer(modifier = Modifier.height(8.dp))
                // The nestedCommentCount string is formatted with the reply count.
                Text(
                    text = stringResource(id = R.string.nestedCommentCount, comment.commentCount),
                    style = MaterialTheme.typography.bodySmall,
                    color = colorResource(id = R.color.color_999999),
                    modifier = Modifier.noRippleClickable {
                        // onReplyClick runs first, then the check below reads expanded and
                        // children from the comment given to this composition. For example, with
                        // commentCount 3, expanded false and children null, both calls run; if
                        // children are already loaded, only onReplyClick runs.
                        onReplyClick()
                        if (!comment.expanded && comment.children.isNullOrEmpty()) onMoreExpand(comment.id)
                    }
                )
            }
        }
    }
}

/**
 * The replies of one comment, each drawn with [Comment]; a reply gets no reply action of its own.
 */
@Composable
fun ReplyComment(
    type: CommentType,
    parentId: Long,
    comments: List<FeedComment>?,
    modifier: Modifier = Modifier,
    reportReason: (ReportType) -> Unit,
    onFeedCommentDelete: (Long) -> Unit,
    onGoodsDetail: (Long) -> Unit,
    onCommentAttachClick: (String) -> Unit,
    isLogin: () -> Unit,
    model: FeedCommentViewModel,
    onUpdate: (FeedComment) -> Unit,
    onMoreExpand: (Long) -> Unit,
    onProfileClick: (Long) -> Unit = {},
) {
    // Replies are spaced 20.dp apart, and a null list draws an empty column.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(20.dp)) {
        // Each reply passes the parent id as contentId, and its like sends the opposite of its
        // current state to likeComment: isLike true passes false.
        comments?.forEach { reply ->
            Comment(
                contentId = parentId, type = type, comment = reply,
                onLike = { model.likeComment(type, parentId, reply, !reply.requesterRelationInfo.isLike) },
                onReplyClick = {},
                onProfileClick = onProfileClick,
                onReplyFocusRequest = {},
                onFeedCommentDelete = { onFeedCommentDelete(reply.id) },
                onReport = reportReason,
                onMoreExpand = onMoreExpand,
                onUpdate = { onUpdate(reply) },
                onGoodsDetail = onGoodsDetail,
                onCommentAttachClick = onCommentAttachClick,
                isLogin = isLogin,
            )
        }
    }
}
