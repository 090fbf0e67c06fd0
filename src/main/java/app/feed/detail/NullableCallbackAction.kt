/*
 * Turns an optional callback into a non-null action that does nothing when the callback is null.
 */
package app.feed.detail

fun NullableCallbackAction(
    callback: (() -> Unit)?
): () -> Unit = {
    callback?.invoke()
}
