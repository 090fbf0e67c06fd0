/*
 * Runs one muted, looping ExoPlayer for video previews and keeps each URL's playback position in
 * the shared videoStates map. showVideoPreview records the URL and calls preparePlayer, which
 * resumes the player if it already holds that URI and otherwise rebuilds it. pauseVideoPreview
 * saves the position under the media URI string, and preparePlayer seeks back to it, so a preview
 * goes on from where it was paused.
 */
package com.welroza.mybeautip.domain.priviRen

import android.content.Context
import android.net.Uri
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer as u_2
import com.google.android.exoplayer2.MediaItem as z1_2

class ExoVideoPlayer(
    private val context: Context,
    private val videoStates: HashMap<String, Long?>,
    private val onPlaybackEnded: (() -> Unit)?,
) : PriviRenListener {

    private var player: u_2? = null
    private var currentUrl: String? = null

    private fun preparePlayer(videoUrl: String?) {
        // With no player the URI is null and toString gives "null", so any real URL takes the
        // rebuild branch.
        val currentUri = player?.currentMediaItem?.localConfiguration?.uri
        val urlString = currentUri.toString()
        if (urlString != videoUrl) {
            player?.release()
            player = null
            if (videoUrl != null) {
                player = u_2.Builder(context).build().apply {
                    val uri = Uri.parse(videoUrl)
                    val mediaItem: z1_2 = z1_2.fromUri(uri)
                    setMediaItem(mediaItem)
                    setRepeatMode(2) // repeat all
                    volume = 0f
                    playWhenReady = true
                    // Starts at the position that pauseVideoPreview saved for this URL, or at 0 if
                    // there is none.
                    seekTo(0, videoStates[videoUrl] ?: 0)
                    prepare()
                    // fire the callback once playback reaches 13 seconds
                    createMessage { eventTime, eventFlags ->
                        onPlayerEvent(eventTime, eventFlags)
                    }.setLooper(Looper.getMainLooper()).setPosition(13_000).send()
                }
            }
        } else {
            player?.play()
        }
    }

    /**
     * Both arguments are ignored, so the message only runs onPlaybackEnded, if one was given.
     */
    private fun onPlayerEvent(event: Int, eventType: Any?) {
        onPlaybackEnded?.invoke()
    }

    override fun showVideoPreview(videoUrl: String?, action: (u_2?) -> Unit) {
        currentUrl = videoUrl
        preparePlayer(videoUrl)
        // action receives null when videoUrl was null.
        action(player)
    }

    override fun setPreviewMuted(isMuted: Boolean) {
        if (isMuted) {
            player?.volume = 0f
        } else {
            player?.volume = 1f
        }
    }

    override fun pauseVideoPreview(videoUrl: String?) {
        // A null or empty URL pauses whatever is playing; otherwise a pause is ignored unless it
        // names the URL last shown.
        if (videoUrl.isNullOrEmpty() || currentUrl == videoUrl) {
            val key = player?.currentMediaItem?.localConfiguration?.uri.toString()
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

    override fun isPreviewPlaying(): Boolean = player?.isPlaying ?: false
}
