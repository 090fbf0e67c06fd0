/*
 * Holds a shared function that does nothing when invoked, for callbacks that need no action.
 */
package app.feed.filter

private val NoOpAction = object : () -> Unit {
    override fun invoke() {}
}
