/*
 * Builds a clickable Modifier that shows no press indication and handles clicks with a
 * GuardedClickAction built from the canClick check and the shared Boolean state.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class GuardedClickModifier(
    private val enabled: Boolean,
    private val canClick: () -> Boolean,
    private val state: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps the same interaction source across recompositions of the calling
        // composable.
        val interactionSource = remember { MutableInteractionSource() }

        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = GuardedClickAction(canClick, state)
        )
    }
}
