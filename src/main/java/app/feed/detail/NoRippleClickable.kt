/*
 * Builds a click modifier with no ripple or other indication that runs onClick and then
 * onAfterClick on each tap while enabled.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class NoRippleClickable(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onAfterClick: () -> Unit,
) {
    /**
     * This is a member extension, so callers need the instance in scope as a receiver; composed
     * gives each use site its own remembered interaction source.
     */
    operator fun Modifier.invoke(): Modifier = composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
        ) {
            onClick()
            onAfterClick()
        }
    }
}
