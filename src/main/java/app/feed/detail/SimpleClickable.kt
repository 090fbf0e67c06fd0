/*
 * Makes an element clickable with no ripple or other press indication, and forwards clicks to
 * onClick only while enabled is true.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.SimpleClickable(
    enabled: Boolean,
    onClick: () -> Unit
) = composed {
    // The interaction source is remembered, so it is kept across recompositions.
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
        onClick = { onClick() }
    )
}
