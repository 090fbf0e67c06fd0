/*
 * Sends the typed comment text: when allowed, it rejects empty input if nothing else is pending;
 * otherwise it clears focus, edits the current comment or posts a new one, and then empties the
 * field.
 */
package app.feed.detail

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource

class SendCommentAction(
    private val canSend: () -> Boolean,
    private val viewModel: FeedCommentViewModel,
    private val focusManager: FocusManager,
    private val type: CommentType,
    private val id: Long,
    private val state: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Does nothing at all, not even a toast, when the sending condition is false.
        if (canSend()) {
            val text = state.value
            // Empty text is only allowed when the view model already holds something to send
            if (text.isNullOrEmpty() && !viewModel.hasPendingPhotos() && viewModel.goods == null) {
                showToastResource(R.string.toastInputComment)
            } else {
                focusManager.clearFocus()
                // An edit in progress takes priority, so the text replaces that comment instead of
                // posting a new one.
                if (viewModel.editingComment != null) {
                    val comment = viewModel.editingComment!!
                    viewModel.updateComment(type, id, comment.id, state.value)
                } else {
                    viewModel.registerComment(
                        type,
                        id,
                        state.value,
                        null
                    )
                }
                state.value = ""
            }
        }
    }
}
