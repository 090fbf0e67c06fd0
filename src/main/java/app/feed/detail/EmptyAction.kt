/*
 * Shared callback that does nothing, for places needing an action.
 */
package app.feed.detail

object EmptyAction : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
