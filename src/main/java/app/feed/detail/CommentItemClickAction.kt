/*
 * Turns a comment click into the view model's editComment call for that comment.
 */
package app.feed.detail

import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.FeedComment

private class CommentItemClickAction(private val model: FeedCommentViewModel) : (FeedComment) -> Unit {
    override fun invoke(comment: FeedComment) {
        model.editComment(comment)
    }
}
