/*
 * A function object that forwards each call to the wrapped action.
 */
package app.oblerex

class ClickActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
