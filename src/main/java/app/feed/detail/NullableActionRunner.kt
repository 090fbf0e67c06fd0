/*
 * Runs the wrapped action when one is present; a null action does nothing.
 */
package app.feed.detail

private class NullableActionRunner(
    private val action: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        if (action != null) {
            action()
        }
    }
}
