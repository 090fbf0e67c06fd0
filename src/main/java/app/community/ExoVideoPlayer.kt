package app.community

import android.content.Context
import android.net.Uri
import com.welroza.mybeautip.domain.priviRen.PriviRenListener
import o2.u_2
import o2.z1_2

/**
 * videoStates maps a url to its last paused position; preparePlayer reads it and pauseVideoPreview
 * writes it.
 */
class ExoVideoPlayer(
        private val context: Context,
        private val videoStates: HashMap<String, Long?>,
        private val muted: Boolean = false)
    : PriviRenListener {

    private var player: u_2? = null
    private var currentUrl: String? = null

    private fun preparePlayer(url: String?) {
        // compare with the uri of the media item currently loaded
        if (player?.h()?.b?.a.toString() != url) {
            player?.release()
            // A null url only releases; no new player is built.
            if (url != null) {
                player = u_2.b_2(context).e()
                val video = Uri.parse(url)
                val mediaItem = z1_2.d(video)
                player?.U(mediaItem)
                // 2: repeat all
                player?.setRepeatMode(2)
                // Starts at the same value setPreviewMuted uses for muted.
                player?.e(0f)
                player?.n(false)
                // A url with no saved position starts at 0.
                val seekTo = videoStates[url] ?: 0L
                player?.C(0, seekTo)
                player?.prepare()
            }
        }
    }

    override fun stopVideoPreview() {
        player?.release()
        player = null
    }

    override fun showVideoPreview(url: String?, action: (u_2?) -> Unit) {
        currentUrl = url
        preparePlayer(url)
        action(player)
    }

    override fun setPreviewMuted(isMuted: Boolean) {
        if (isMuted) {
            player?.e(0f)
        } else {
            player?.e(1f)
        }
    }

    override fun pauseVideoPreview(url: String?) {
        // A null or empty url pauses whatever is loaded; otherwise only the current url is paused.
        if (url.isNullOrEmpty() || currentUrl == url) {
            videoStates[player?.h()?.b?.a.toString()] = player?.currentPosition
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
