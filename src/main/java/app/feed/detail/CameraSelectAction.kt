/*
 * Wraps onSelect into a no-argument action that always passes MediaSource.CAMERA.
 */
package app.feed.detail

import app.comment.MediaSource

fun CameraSelectAction(
    onSelect: (MediaSource) -> Unit
): () -> Unit = {
    onSelect(MediaSource.CAMERA)
}
