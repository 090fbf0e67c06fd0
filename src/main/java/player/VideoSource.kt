/*
 * Pairs a private video key with the URI that VideoPlayer loads.
 */
package player

import android.net.Uri

class VideoSource(private val videoKey: String, val uri: Uri) {
}
