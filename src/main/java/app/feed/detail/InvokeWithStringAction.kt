/*
 * Turns a string callback into a no-argument action bound to one fixed value.
 */
package app.feed.detail

class InvokeWithStringAction(
    private val action: (String) -> Unit,
    private val value: String,
) : () -> Unit {
    override fun invoke() = action(value)
}
