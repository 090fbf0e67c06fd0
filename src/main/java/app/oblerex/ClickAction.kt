/*
 * Wraps a no-argument callback as a function object that simply calls it.
 */
package app.oblerex

class ClickAction(
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick()
    }

}
