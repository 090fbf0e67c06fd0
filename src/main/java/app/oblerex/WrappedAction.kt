/*
 * Wraps a no-argument lambda as a Function0 whose invoke just runs it.
 */
package app.oblerex

class WrappedAction(private val action: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
