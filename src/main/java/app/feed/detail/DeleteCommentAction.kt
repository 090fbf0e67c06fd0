package app.feed.detail

import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.FeedComment

internal class DeleteCommentAction(
    private val model: FeedCommentViewModel,
    private val comment: FeedComment
) : () -> Unit {
    /**
     * Only opens the comment captured at construction for editing.
     */
    override fun invoke() {
        model.editComment(comment)
    }
}
