/*
 * No-argument action asking the comment view model to refresh comments on each call.
 */
package app.feed.detail

import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel

class RefreshCommentsAction(
    private val viewModel: FeedCommentViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.refreshComments()
}
