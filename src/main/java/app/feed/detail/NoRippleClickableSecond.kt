/*
 * Builds a click modifier without ripple or other indication that runs onClick then onAfterClick
 * on each tap, only while enabled is true.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class NoRippleClickableSecond(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onAfterClick: () -> Unit,
) {
    /**
     * Because this is a member extension, callers need the instance as a receiver; composed gives
     * every use site its own remembered interaction source.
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
