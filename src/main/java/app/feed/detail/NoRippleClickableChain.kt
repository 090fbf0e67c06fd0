/*
 * Builds a click modifier without indication that chains two callbacks per tap, onClick before
 * onAfterClick, and ignores taps while enabled is false.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class NoRippleClickableChain(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val onAfterClick: () -> Unit,
) {
    /**
     * Callers must bring the instance into scope as a receiver; inside composed, remember holds
     * one interaction source for each use site across recompositions.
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
