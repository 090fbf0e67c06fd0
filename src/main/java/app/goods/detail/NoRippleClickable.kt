/*
 * Adds a click handler that flips a Boolean state on each tap and shows no press indication.
 */
package app.goods.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Click without ripple indication that toggles the given state.
internal fun Modifier.noRippleClickable(enabled: Boolean, state: MutableState<Boolean>): Modifier = composed {
    // Remembered inside composed, so each modified element keeps one interaction source across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = {
            state.value = !state.value
        }
    )
}
