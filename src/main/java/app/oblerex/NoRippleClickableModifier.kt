/*
 * A composable Modifier transform that makes the element clickable while suppressing press
 * feedback; it must be invoked inside composition because it calls remember.
 */
package app.oblerex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// 리플 효과 없는 클릭 Modifier
public class NoRippleClickableModifier(private val enabled: Boolean, private val onClick: () -> Unit) : @Composable (Modifier) -> Modifier  {

    @Composable
    public operator override fun invoke(p1: Modifier): Modifier {
        // Remembered so the same interaction source survives recompositions instead of a new one
        // being created each time.
        val interactionSource: MutableInteractionSource = remember {
            MutableInteractionSource()
        }
        // indication = null turns off the visual press feedback; with enabled = false the element
        // does not respond to clicks.
        return p1.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = ClickForwardAction(onClick)
        )
    }
}
