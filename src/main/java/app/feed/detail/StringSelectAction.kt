/*
 * Binds a fixed string to onSelect, giving an action that passes that string on each call.
 */
package app.feed.detail

fun StringSelectAction(
    onSelect: (String) -> Unit,
    value: String
): () -> Unit = {
    onSelect(value)
}
