/*
 * Runs two callbacks in order, first then second, as one action.
 */
package app.feed.detail

class RunBothActionB(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first()
        second()
    }
}
