/*
 * Acts as a no-argument callback that switches the comment bottom bar between action mode and
 * input focus, choosing by the view model's current bottomBarMode.
 */
package app.feed.detail

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import app.comment.BottomBarMode

class CommentFocusAction(
    private val canFocus: () -> Boolean,
    private val model: FeedCommentViewModel,
    private val manager: FocusManager,
    private val requester: FocusRequester,
) : () -> Unit {
    override fun invoke() {
        // This gate is checked on every call; while it returns false, neither the mode nor the
        // focus changes.
        if (!canFocus()) return
        // NONE and KEYBOARD both move to ACTION and drop focus, ACTION asks for focus, and any
        // other mode is ignored.
        when (model.bottomBarMode) {
            BottomBarMode.NONE, BottomBarMode.KEYBOARD -> {
                model.onBottomBarModeChanged(BottomBarMode.ACTION)
                manager.clearFocus()
            }

            BottomBarMode.ACTION -> requester.requestFocus()

            else -> Unit
        }
    }
}
