/*
 * Gives a non-null click action that calls onClick if it is present and otherwise does nothing.
 */
package app.feed.detail

fun OptionalClickAction(
    onClick: (() -> Unit)?
): () -> Unit = {
    onClick?.invoke()
}
