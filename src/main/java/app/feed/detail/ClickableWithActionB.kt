/*
 * Builds a click modifier that, while enabled, runs the first action and then the second on each
 * tap, with no visual press indication.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ClickableWithActionB(
    private val enabled: Boolean,
    private val first: () -> Unit,
    private val second: () -> Unit,
) {
    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        // Remembered so the same interaction source survives recompositions of this call.
        val interactionSource = remember { MutableInteractionSource() }
        return composed.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = RunBothActionB(first, second)
        )
    }
}
