/*
 * Reads title and point when invoked rather than when built, so onConfirm receives the latest
 * values.
 */
package app.oblerex

import androidx.compose.runtime.MutableState

internal class SelectionConfirmAction(
  private val onConfirm: (String, String) -> Unit,
  private val title: MutableState<String>,
  private val point: MutableState<String>
) : () -> Unit {
  override operator fun invoke() {
    onConfirm.invoke(title.value, point.value)
  }
}
