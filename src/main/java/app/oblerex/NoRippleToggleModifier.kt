/*
 * Makes a Modifier clickable without press indication, flipping the given Boolean state on each
 * click through ToggleExpandedAction; invoke must run in composition.
 */
package app.oblerex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NoRippleToggleModifier(
  private val enabled: Boolean,
  private val state: MutableState<Boolean>
) {
  @Composable
  operator fun invoke(modifier: Modifier): Modifier {
    // The action reads state.value at click time, so each click toggles the current value even if
    // it changed elsewhere.
    return modifier.clickable(
      interactionSource = remember { MutableInteractionSource() },
      indication = null,
      enabled = enabled,
      onClick = ToggleExpandedAction(state)
    )
  }
}
