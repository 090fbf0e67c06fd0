/*
 * Renders a feed's detail page as one lazy list: five fixed rows for the feed itself, then one row
 * per comment held in the comment view model. The list state drives comment paging. A derived
 * state measures how close the last visible row is to the end, and a launched effect then calls
 * LoadCommentsAction. The menu's open flag is state shared between the footer and every menu item.
 * Each comment row gets the list state, the fixed-row count, two pixel values and the focus
 * requester that the footer also uses.
 */
package app.feed.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.comment.LoadState2
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.dpToPx
import kotlin.jvm.internal.Ref

/**
 * The feed detail body: writer, attached files, the category section, contents and hashtags, the
 * like/comment footer with the feed menu, then the comments, paged as the list nears its end.
 */
@Composable
fun FeedDetail(
    requester: FocusRequester,
    modifier: Modifier = Modifier,
    feed: Feed,
    onFileClick: (Int) -> Unit,
    onGoodsImageClick: (Int) -> Unit,
    onDeleteFeed: () -> Unit,
    onDeleteComment: (Long) -> Unit,
    onReport: (ReportType) -> Unit,
    onEdit: (Feed) -> Unit,
    onLinkClick: (String) -> Unit,
    onGoodsClick: (Long) -> Unit,
    isLogin: () -> Boolean,
    onCommentAttachClick: (String) -> Unit,
    feedViewModel: FeedViewModel,
    commentViewModel: FeedCommentViewModel,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // Open flag of the feed menu; the footer receives it to open the menu, and each menu item
    // clears it before running its action.
    val menuState = remember { mutableStateOf(false) }
    val comments = commentViewModel.comments
    // Items before the first comment: writer, files, category section, contents, footer.
    val position = 5
    // Both values are converted from dp to pixels on each composition: 20dp here, and the comment
    // height dimension on the next line.
    val offsetRef = Ref.FloatRef().apply { element = dpToPx(20.dp) }
    val scrollRef = Ref.FloatRef().apply { element = dpToPx(dimensionResource(R.dimen.comment_height)) }

    // The next comment page loads once the last visible row is within 6 of the end.
    val endReached = remember {
        derivedStateOf {
            // Without a next page nothing more loads. Example: 5 fixed rows and 25 comments make
            // 30 items, so the check passes once the last visible index reaches 24. With nothing
            // laid out, the fallback -9 never reaches the threshold.
            commentViewModel.nextPage != null &&
                (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9) >= listState.layoutInfo.totalItemsCount - 6
        }
    }
    // The key is one boolean, so the effect restarts only when it flips; the body tests endReached
    // alone before calling the load action with the feed id.
    LaunchedEffect(endReached.value && commentViewModel.loadState == LoadState2.IDLE) {
        if (endReached.value) LoadCommentsAction(commentViewModel, feed.id)()
    }

    // The fixed rows must stay five and in this order, so that position matches the index of the
    // first comment.
    LazyColumn(modifier = modifier, state = listState, verticalArrangement = Arrangement.spacedBy(20.dp)) {
        item { with(FeedWriterRow(feed, isLogin, feedViewModel)) { renderWriterRow() } }
        item { with(FeedDetailFiles(feed, onFileClick)) { composeFiles() } }
        item {
            // The image callback takes an Int, so the Long from the category content is narrowed
            // here; onGoodsClick fills two of the slots.
            with(FeedCategoryContent(feed, onGoodsClick, { onGoodsImageClick(it.toInt()) }, onGoodsClick, isLogin, feedViewModel)) {
                renderCategoryContent()
            }
        }
        item {
            Text(
                text = feed.contents,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(horizontal = 20.dp)
            )
            // Hashtags are composed only for a non-null, non-empty string; the contents text shows
            // either way.
            if (!feed.hashTags.isNullOrEmpty()) {
                with(FeedHashTagRow(feed, onLinkClick, 0)) { composeHashTags() }
            }
        }
        item {
            Box {
                DetailFeedFooterItem(feed, CommentFocusAction(isLogin, commentViewModel, focusManager, requester), feedViewModel, focusManager, requester, menuState)
                // The feed menu: edit/delete for the member's own feed, report for others'.
                DropdownMenu(expanded = menuState.value, onDismissRequest = { menuState.value = false }) {
                    // Ownership is decided by comparing the writer id with the session's member
                    // id; any mismatch shows the two report entries instead.
                    if (feed.writerInfo.id == SessionManager.instance.memberId) {
                        DropdownMenuItem(text = { Text(stringResource(id = R.string.etc_menu_modify)) },
                            onClick = { menuState.value = false; onEdit(feed) })
                        DropdownMenuItem(text = { Text(stringResource(id = R.string.etc_menu_delete)) },
                            onClick = { menuState.value = false; onDeleteFeed() })
                    } else {
                        DropdownMenuItem(text = { Text(stringResource(id = R.string.etc_menu_report)) },
                            onClick = { menuState.value = false; onReport(ReportType.ReportFeed(feed.id)) })
                        // The trailing lambda that closes the menu is handed to FeedClickable
                        // together with onReport and the feed.
                        Row(modifier = Modifier.FeedClickable(true, onReport, feed) { menuState.value = false }) {
                            Text(stringResource(id = R.string.etc_menu_report_user), modifier = Modifier.padding(12.dp))
                        }
                    }
                }
            }
        }
        // One row per loaded comment; the login check is wrapped in a new lambda, and an empty
        // lambda fills the third argument.
        items(comments.size) { index ->
            CommentItemsRenderer(
                comments, feed.id, {}, onReport, onGoodsClick, onDeleteComment, onCommentAttachClick,
                { isLogin() }, commentViewModel, feed, scope, listState, position, offsetRef, scrollRef, requester
            ).invoke(this, index)
        }
    }
}
