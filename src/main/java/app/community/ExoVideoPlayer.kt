/*
 * Drives a single ExoPlayer for video previews and keeps a resume position per URL in the caller's
 * videoStates map. showVideoPreview rebuilds the player only when the URL differs from the loaded
 * item, seeks to the saved position, then passes the player to the caller's action.
 * pauseVideoPreview writes the position back into the map, and stopVideoPreview releases the
 * player. New players start silent and paused, so they play only after resumeVideoPreview.
 */
package app.community

import android.content.Context
import android.net.Uri
import com.welroza.mybeautip.domain.priviRen.PriviRenListener
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

class ExoVideoPlayer(
        private val context: Context,
        private val videoStates: HashMap<String, Long?>,
        private val muted: Boolean = false)
    : PriviRenListener {

    private var player: ExoPlayer? = null
    private var currentUrl: String? = null

    private fun preparePlayer(url: String?) {
        // compare with the uri of the media item currently loaded
        if (player?.currentMediaItem?.localConfiguration?.uri.toString() != url) {
            player?.release()
            if (url != null) {
                player = ExoPlayer.Builder(context).build()
                val video = Uri.parse(url)
                val mediaItem = MediaItem.fromUri(video)
                player?.setMediaItem(mediaItem)
                // 2: repeat all
                player?.setRepeatMode(2)
                // Starts muted regardless of the muted flag; setPreviewMuted switches the volume
                // to 1 or 0 afterwards.
                player?.volume = 0f
                player?.playWhenReady = false
                // Both an unseen URL and a stored null position start at 0 ms; window index 0 is
                // the only item set.
                val seekTo = videoStates[url] ?: 0L
                player?.seekTo(0, seekTo)
                player?.prepare()
            }
        }
    }

    override fun stopVideoPreview() {
        player?.release()
        player = null
    }

    override fun showVideoPreview(url: String?, action: (ExoPlayer?) -> Unit) {
        currentUrl = url
        preparePlayer(url)
        action(player)
    }

    override fun setPreviewMuted(isMuted: Boolean) {
        if (isMuted) {
            player?.volume = 0f
        } else {
            player?.volume = 1f
        }
    }

    override fun pauseVideoPreview(url: String?) {
        if (url.isNullOrEmpty() || currentUrl == url) {
            // Saved under the loaded item's URI string, the same key preparePlayer looks up by
            // url. A null or empty url pauses whichever video is loaded.
            videoStates[player?.currentMediaItem?.localConfiguration?.uri.toString()] = player?.currentPosition
            player?.pause()
        }
    }

    override fun resumeVideoPreview() {
        player?.play()
    }

    override fun isPreviewPlaying(): Boolean {
        return muted
    }
}
