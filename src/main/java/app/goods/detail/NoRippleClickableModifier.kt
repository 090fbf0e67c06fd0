/*
 * Makes a modifier clickable without visual press feedback, and when enabled a click runs
 * ExpandClickAction on the shared expanded and height states.
 */
package app.goods.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private class NoRippleClickableModifier(private val enabled: Boolean, private val expanded: MutableState<Boolean>, private val height: MutableState<Int>) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The interaction source is remembered so it persists across recompositions, and the null
        // indication removes the ripple.
        return modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, enabled = enabled, onClick = ExpandClickAction(expanded = expanded, height = height))
    }

}
