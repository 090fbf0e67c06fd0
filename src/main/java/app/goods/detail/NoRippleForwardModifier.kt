/*
 * Wraps a modifier in a click handler that shows no ripple or other indication and runs the
 * supplied callback on each click while enabled.
 */
package app.goods.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleForwardModifier(
    private val enabled: Boolean,
    private val onForward: () -> Unit,
) {
    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        // Remembering the source keeps one instance per call site across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return composed.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled
        ) {
            onForward()
        }
    }
}
