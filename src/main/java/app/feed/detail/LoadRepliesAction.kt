/*
 * Loads replies for a given comment id through loadComment(id, true, false).
 */
package app.feed.detail

import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel

internal class LoadRepliesAction(private val model: FeedCommentViewModel) : (Long) -> Unit {
    override fun invoke(id: Long) {
        model.loadComment(id, true, false)
    }
}
