/*
 * Turns a media-source picker into a no-argument callback that always picks the gallery.
 */
package app.feed.detail

import app.comment.MediaSource

class GalleryPickAction(
    private val onPick: (MediaSource) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onPick(MediaSource.GALLERY)
    }
}
