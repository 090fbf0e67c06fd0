/*
 * Builds a click modifier with no ripple or other indication that calls onClick once per tap, and
 * ignores taps while enabled is false.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class NoRippleClickableSingle(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
) {
    /**
     * Called with the instance as a receiver; composed plus remember keeps one interaction source
     * per place the modifier is applied.
     */
    operator fun Modifier.invoke(): Modifier = composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
        ) {
            onClick()
        }
    }
}
