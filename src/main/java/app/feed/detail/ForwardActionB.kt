/*
 * Wraps a callback so invoking this object simply runs it.
 */
package app.feed.detail

class ForwardActionB(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() = action()
}
