/*
 * Runs a stored action whenever this function object is invoked.
 */
package app.feed.filter

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
