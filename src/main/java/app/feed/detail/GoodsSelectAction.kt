/*
 * Wraps onSelect into a no-argument action that always passes MediaSource.GOODS.
 */
package app.feed.detail

import app.comment.MediaSource

fun GoodsSelectAction(
    onSelect: (MediaSource) -> Unit
): () -> Unit = {
    onSelect(MediaSource.GOODS)
}
