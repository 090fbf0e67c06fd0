/*
 * A function object that forwards each call to the wrapped no-argument action.
 */
package app.oblerex

class NestedClickAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
