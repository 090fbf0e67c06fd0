/*
 * Flips the Boolean state, using its current value at each invocation.
 */
package app.oblerex

import androidx.compose.runtime.MutableState

class ToggleExpandedAction(
  private val state: MutableState<Boolean>
) : () -> Unit {
  override operator fun invoke() {
    state.value = !state.value
  }
}
