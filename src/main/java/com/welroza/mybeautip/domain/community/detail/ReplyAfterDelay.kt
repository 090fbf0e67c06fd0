/*
 * Suspend block that waits 50 milliseconds and then passes the comment to the fragment as a reply.
 * It also passes the given id, which may be null.
 */
package com.welroza.mybeautip.domain.community.detail

import app.comment.video.CommentKind
import com.welroza.mybeautip.models.dto.ItemCommunityComment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReplyAfterDelay(
    private val fragment: CommunityDetailFragment,
    private val comment: ItemCommunityComment,
    private val id: Long?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(50L)
        fragment.handleComment(comment, CommentKind.REPLY, id)
    }
}
