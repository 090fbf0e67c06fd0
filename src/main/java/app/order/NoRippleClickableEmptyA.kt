/*
 * Adds click handling with indication set to null, so no ripple shows, and an empty onClick, so
 * taps do nothing; enabled set to false turns the click handling off.
 */
package app.order

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class NoRippleClickableEmptyA(
    private val enabled: Boolean,
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        // remember keeps the same interaction source across recompositions of this call site.
        val interactionSource = remember { MutableInteractionSource() }
        val groupModifier = modifier
        val groupEnabled = enabled
        return groupModifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = groupEnabled,
            onClick = {},
        )
    }
}
