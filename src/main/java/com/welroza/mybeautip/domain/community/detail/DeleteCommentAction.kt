/*
 * No-argument callback run after a comment is deleted on the community detail screen. It lowers
 * the fragment's shared comment count, refreshes the label and the comment state, and broadcasts
 * the new count.
 */
package com.welroza.mybeautip.domain.community.detail

import address.search.UiEvent
import com.welroza.mybeautip.models.dto.CommentCount
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource

class DeleteCommentAction(
    private val fragment: CommunityDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        showToastResource(R.string.toastDeleteContent)
        fragment.commentCount = fragment.commentCount - 1
        fragment.binding.commentBar.commentCountText.setText(fragment.commentCount.toString())
        fragment.updateCommentState()
        // Sends the count that was already decremented, so listeners see the same total as the
        // label.
        fragment.mainViewModel.sendEvent(UiEvent.CommentEvent(CommentCount(fragment.itemCommunityDetail.id, fragment.commentCount)))
    }
}
