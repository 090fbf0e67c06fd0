/*
 * Layout callback that consumes the fragment's one-shot commentFocus flag: on a layout pass with
 * the flag set, it requests focus on the requester currently held in the state.
 */
package com.welroza.mybeautip.domain.feed.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.LayoutCoordinates

class CommentFocusHandler(
    private val fragment: FeedDetailFragment,
    private val requesterState: MutableState<FocusRequester>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        if (fragment.commentFocus) {
            requesterState.value.requestFocus()
            // Clearing the flag stops later layout passes from pulling focus back again.
            fragment.commentFocus = false
        }
    }
}
