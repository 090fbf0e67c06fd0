/*
 * Wraps a callback so invoking this object simply runs it.
 */
package app.feed.detail

class ForwardActionC(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
