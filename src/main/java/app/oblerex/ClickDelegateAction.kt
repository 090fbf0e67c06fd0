/*
 * Runs the wrapped no-argument action each time this function object is invoked.
 */
package app.oblerex

class ClickDelegateAction(
  private val action: () -> Unit
) : () -> Unit {
  override operator fun invoke() {
    action.invoke()
  }
}
