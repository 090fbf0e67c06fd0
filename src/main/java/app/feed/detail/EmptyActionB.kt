/*
 * Shared callback that does nothing, for places needing an action.
 */
package app.feed.detail

object EmptyActionB : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
