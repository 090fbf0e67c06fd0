/*
 * A single shared no-argument action that does nothing when invoked.
 */
package app.feed.detail

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
