/*
 * Wraps a Long callback as a no-argument action that passes the captured comment's id.
 */
package app.feed.detail

import com.welroza.mybeautip.models.dto.FeedComment

private class ClickCommentAction(
    private val onClick: (Long) -> Unit,
    private val comment: FeedComment
) : () -> Unit {
    override fun invoke() {
        onClick(comment.id)
    }
}
