/*
 * Wraps a no-argument action so that invoking this object simply runs it.
 */
package app.order

private class InvokeWrapperAction(
    private val action: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
