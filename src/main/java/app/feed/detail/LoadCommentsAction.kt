package app.feed.detail

import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.CommentType

/**
 * Each invoke asks the view model to load the feed's next page of comments.
 */
class LoadCommentsAction(
    private val viewModel: FeedCommentViewModel,
    private val feedId: Long,
) : () -> Unit {
    override fun invoke() = viewModel.fetchComments(CommentType.FEED, feedId)
}
