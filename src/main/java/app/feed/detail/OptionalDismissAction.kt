/*
 * Gives a non-null dismiss action that calls onDismiss if it is present and otherwise does
 * nothing.
 */
package app.feed.detail

fun OptionalDismissAction(
    onDismiss: (() -> Unit)?
): () -> Unit = {
    onDismiss?.invoke()
}
