package app.oblerex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleClickableModifier(
  private val enabled: Boolean,
  private val onClick: () -> Unit
) {
  @Composable
  operator fun invoke(modifier: Modifier): Modifier {
    // indication = null removes the ripple feedback. The interaction source is remembered across
    // recompositions. Clicks are ignored while enabled is false.
    return modifier.clickable(
      interactionSource = remember { MutableInteractionSource() },
      indication = null,
      enabled = enabled,
      onClick = ClickDelegateAction(onClick)
    )
  }
}
