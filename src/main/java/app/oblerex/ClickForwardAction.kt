/*
 * Adapts a no-argument callback into a function object that just calls it.
 */
package app.oblerex

public class ClickForwardAction(private val onClick: () -> Unit) : () -> Unit {

    public operator override fun invoke() {
        onClick()
    }
}
