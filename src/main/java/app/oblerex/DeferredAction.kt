/*
 * Wraps a no-argument action so that invoking this object simply runs it.
 */
package app.oblerex

class DeferredAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
