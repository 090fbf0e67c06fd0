/*
 * Turns a modifier into a click target with no ripple that flips a shared boolean state, so any
 * composable reading that state recomposes.
 */
package app.goods.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleToggleModifier(
    private val enabled: Boolean,
    private val state: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(composed: Modifier): Modifier {
        // Remembered, keeping one interaction source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        return composed.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = { state.value = !state.value }
        )
    }
}
