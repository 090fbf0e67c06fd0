/*
 * Builds a click modifier with no visual indication; every enabled tap calls onClick and then
 * onAfterClick, and taps do nothing when enabled is false.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class NoRippleClickableThree(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onAfterClick: () -> Unit,
) {
    /**
     * Needs the instance in scope as a receiver; composed lets remember hold a separate
     * interaction source for each use site across recompositions.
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
