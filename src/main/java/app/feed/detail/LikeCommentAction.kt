/*
 * Toggles the requester's like on a feed comment by asking likeComment, as a FEED comment, for the
 * opposite of the captured comment's current like flag.
 */
package app.feed.detail

import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.models.dto.FeedComment
import com.welroza.mybeautip.models.entity.Feed

internal class LikeCommentAction(
    private val model: FeedCommentViewModel,
    private val feed: Feed,
    private val comment: FeedComment
) : () -> Unit {
    override fun invoke() {
        model.likeComment(
            type = CommentType.FEED,
            id = feed.id,
            commentItem = comment,
            like = !comment.requesterRelationInfo.isLike
        )
    }
}
