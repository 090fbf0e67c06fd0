/*
 * Starts a reply by passing the captured comment to replyTo and only then requesting focus on
 * requester.
 */
package app.feed.detail

import androidx.compose.ui.focus.FocusRequester
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.FeedComment

internal class ReplyFocusAction(
    private val model: FeedCommentViewModel,
    private val comment: FeedComment,
    private val requester: FocusRequester
) : () -> Unit {
    override fun invoke() {
        model.replyTo(comment)
        requester.requestFocus()
    }
}
