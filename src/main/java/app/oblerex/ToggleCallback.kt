/*
 * Sends the negation of the checked value captured at construction; a null onChange does nothing.
 */
package app.oblerex

class ToggleCallback(
  private val onChange: ((Boolean) -> Unit)?,
  private val checked: Boolean
) : () -> Unit {
  override operator fun invoke() {
    onChange?.invoke(!checked)
  }
}
