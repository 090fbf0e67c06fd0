package com.welroza.mybeautip.domain.priviRen

import android.content.Context
import android.net.Uri
import o2.u_2
import o2.z1_2

class ExoVideoPlayer(
    private val context: Context,
    private val videoStates: HashMap<String, Long?>,
    private val onPlaybackEnded: (() -> Unit)?,
) : PriviRenListener {

    private var player: u_2? = null
    private var currentUrl: String? = null

    private fun preparePlayer(videoUrl: String?) {
        // With no player the chain yields null and toString() gives "null", so any real URL
        // differs and a new player is built.
        val currentUri = player?.h()?.b?.a
        val urlString = currentUri.toString()
        if (urlString != videoUrl) {
            player?.release()
            if (videoUrl != null) {
                player = u_2.b_2(context).e().apply {
                    val uri = Uri.parse(videoUrl)
                    val mediaItem: z1_2 = z1_2.d(uri)
                    U(mediaItem)
                    setRepeatMode(2) // repeat all
                    // Starts with the same value setPreviewMuted passes when muted.
                    e(0f)
                    n(true)
                    // Resumes from the position pauseVideoPreview saved for this URL, or from 0
                    // the first time.
                    C(0, videoStates[videoUrl] ?: 0)
                    prepare()
                    // fire the callback once playback reaches 13 seconds
                    a { eventTime, eventFlags ->
                        onPlayerEvent(eventTime, eventFlags)
                    }?.n(13_000)?.l()
                }
            }
        } else {
            player?.play()
        }
    }

    /**
     * Both arguments are ignored. Every event from the listener registered in preparePlayer runs
     * the callback.
     */
    private fun onPlayerEvent(event: Int, eventType: Any) {
        onPlaybackEnded?.invoke()
    }

    override fun showVideoPreview(videoUrl: String?, action: (u_2?) -> Unit) {
        // Set before preparing so pauseVideoPreview can match it later.
        currentUrl = videoUrl
        preparePlayer(videoUrl)
        action(player)
    }

    override fun setPreviewMuted(isMuted: Boolean) {
        if (isMuted) {
            player?.e(0f)
        } else {
            player?.e(1f)
        }
    }

    override fun pauseVideoPreview(videoUrl: String?) {
        // A null or empty URL pauses whatever is loaded. Otherwise only the URL last shown is
        // paused.
        if (videoUrl.isNullOrEmpty() || currentUrl == videoUrl) {
            val key = player?.h()?.b?.a.toString()
            // Saved under the loaded item's URI string, the key preparePlayer looks up.
            videoStates[key] = player?.getCurrentPosition()
            player?.pause()
        }
    }

    override fun resumeVideoPreview() {
        player?.play()
    }

    override fun stopVideoPreview() {
        player?.release()
    }
}
