/*
 * Same forwarding wrapper: each invocation runs the wrapped action once.
 */
package app.oblerex

internal class ForwardCallback(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
