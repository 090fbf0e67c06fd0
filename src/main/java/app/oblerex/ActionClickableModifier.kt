/*
 * Adds a click handler to a modifier that shows no visual press feedback and ignores taps while
 * enabled is false.
 */
package app.oblerex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Clickable without a ripple indication
fun Modifier.actionClickable(
    enabled: Boolean,
    action: () -> Unit
): Modifier = composed {
    // remember keeps one interaction source per call site across recompositions, which composed
    // allows because its block runs inside composition.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        enabled = enabled,
        interactionSource = interactionSource,
        indication = null,
        onClick = { action() }
    )
}
