/*
 * Wraps a no-argument lambda as a function object that forwards every call.
 */
package app.oblerex

internal class ForwardAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
