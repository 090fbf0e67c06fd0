/*
 * Calls loadComment(id, true, false) for each id, the same call LoadRepliesAction makes.
 */
package app.feed.detail

import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel

private class LoadRepliesByIdAction(private val model: FeedCommentViewModel) : (Long) -> Unit {
    override fun invoke(id: Long) {
        model.loadComment(id, true, false)
    }
}
