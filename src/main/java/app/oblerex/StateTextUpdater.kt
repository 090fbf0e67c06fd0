/*
 * Stores each new string in the given MutableState, replacing the previous value.
 */
package app.oblerex

import androidx.compose.runtime.MutableState

internal class StateTextUpdater(
  private val state: MutableState<String>
) : (String) -> Unit {
  override operator fun invoke(value: String) {
    state.value = value
  }
}
