/*
 * Wraps a modifier in a clickable that passes its stored index to the callback on each tap and
 * draws no press indication.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

class AttachClickModifier(
    private val enabled: Boolean,
    private val onAttachClick: (Int) -> Unit,
    private val index: Int,
) {
    // Clickable without a ripple indication
    fun create(modifier: Modifier): Modifier = modifier.composed {
        // Remembered so the same interaction source is kept across recompositions of the composed
        // block.
        val interactionSource = remember { MutableInteractionSource() }
        clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = {
                onAttachClick.invoke(index)
            }
        )
    }
}
