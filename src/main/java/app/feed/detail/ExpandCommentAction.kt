/*
 * Toggles a comment's reply expansion for a feed and, in one case, launches
 * ScrollToExpandedCoroutine in the given scope. It is the same logic as the reply click in
 * CommentItemsRenderer, packaged as a standalone action.
 */
package app.feed.detail

import androidx.compose.foundation.lazy.LazyListState
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.FeedComment
import com.welroza.mybeautip.models.entity.Feed
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ExpandCommentAction(
    private val model: FeedCommentViewModel,
    private val feed: Feed,
    private val comment: FeedComment,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
    private val position: Int,
    private val index: Int,
    private val offsetRef: Ref.FloatRef,
    private val scrollRef: Ref.FloatRef
) : () -> Unit {
    override fun invoke() {
        model.toggleExpanded(feed.id, comment)
        // The scroll is launched only when comment.expanded reads false after the toggle call
        // returns.
        if (!comment.expanded) {
            scope.launch(block = {
                ScrollToExpandedCoroutine(listState, index, position, offsetRef, scrollRef).run()
            })
        }
    }
}
