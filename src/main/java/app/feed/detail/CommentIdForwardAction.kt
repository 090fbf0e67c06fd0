/*
 * Passes every received id unchanged to the wrapped callback.
 */
package app.feed.detail

private class CommentIdForwardAction(private val onId: (Long) -> Unit) : (Long) -> Unit {
    override fun invoke(id: Long) {
        onId(id)
    }
}
