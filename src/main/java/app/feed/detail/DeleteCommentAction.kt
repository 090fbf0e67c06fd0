package app.feed.detail

import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.FeedComment

private class DeleteCommentAction(
    private val model: FeedCommentViewModel,
    private val comment: FeedComment
) : () -> Unit {
    /**
     * Only calls selectComment with the comment captured at construction.
     */
    override fun invoke() {
        model.selectComment(comment)
    }
}
