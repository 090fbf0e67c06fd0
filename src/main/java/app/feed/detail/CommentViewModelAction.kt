/*
 * Exposes the view model's comment action as a plain no-argument callback, forwarding each call
 * unchanged.
 */
package app.feed.detail

import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel

class CommentViewModelAction(
    private val model: FeedCommentViewModel,
) : () -> Unit {
    override fun invoke() {
        model.onCommentAction()
    }
}
