/*
 * Wraps a no-argument lambda as a class; invoking it runs that lambda.
 */
package app.oblerex

class ActionInvoker(
  private val action: () -> Unit
) : () -> Unit {
  override operator fun invoke() {
    action.invoke()
  }
}
