package app.feed.detail

import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel

/**
 * Each invoke asks the view model to load comments.
 */
class LoadCommentsAction(
    private val viewModel: FeedCommentViewModel,
) : () -> Unit {
    override fun invoke() = viewModel.loadComments()
}
