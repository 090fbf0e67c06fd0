/*
 * Builds a click modifier with no visual indication; each tap runs onClick first and onAfterClick
 * second, and taps are ignored when enabled is false.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class NoRippleClickableAlt(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onAfterClick: () -> Unit,
) {
    /**
     * As a member extension, this is only callable with the instance as a receiver; composed lets
     * remember keep one interaction source per place it is applied.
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
