/*
 * Wraps a modifier so that a tap runs SendCommentAction with the stored login check, view model,
 * focus manager, comment type, id and text state, with no ripple.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.welroza.mybeautip.domain.feed.comment.FeedCommentViewModel
import com.welroza.mybeautip.models.dto.CommentType

/**
 * Makes the modifier send the comment on tap, with no ripple.
 */
class SendCommentClickModifier(
    private val enabled: Boolean,
    private val canSend: () -> Boolean,
    private val viewModel: FeedCommentViewModel,
    private val focusManager: FocusManager,
    private val type: CommentType,
    private val id: Long,
    private val state: MutableState<String>,
) {
    /**
     * Must be called during composition, because it remembers an interaction source.
     */
    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        // Remembered so the same interaction source is kept across recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        // With enabled false the clickable ignores taps; otherwise a new SendCommentAction is
        // built from the same fields on each recomposition.
        return composed.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = SendCommentAction(
                canSend,
                viewModel,
                focusManager,
                type,
                id,
                state
            )
        )
    }
}
