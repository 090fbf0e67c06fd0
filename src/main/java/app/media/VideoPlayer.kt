/*
 * Wraps an ExoPlayer that plays one URI without looping, optionally muted, and relays its
 * end-of-playback and video-size events to a single VideoPlayerListener. The constructor builds
 * and prepares the player, but playback starts only in seekAndPlay. dispose clears the listener
 * and releases the player, after which player calls do nothing and currentPosition returns 0.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.view.Surface
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.video.VideoSize
import flipflop.sdk.MainThreadPoster

class VideoPlayer(context: Context, private val uri: Uri, private val audioEnabled: Boolean) {
    private var videoListener: VideoPlayerListener? = null
    private var player: ExoPlayer? = null
    private val taskQueue: MainThreadPoster = MainThreadPoster()
    val startPosition: Long

    init {
        // The player is only created below, so this is read before it exists.
        val position = player?.takeIf { it.currentPosition < it.duration }?.currentPosition?.coerceAtLeast(0L) ?: 0L
        startPosition = position
        initPlayer(context)
    }

    private fun initPlayer(context: Context) {
        val unsupportedDrm: DrmSessionManager = DrmSessionManager.DRM_UNSUPPORTED
        val dataSourceFactory = DefaultDataSource.Factory(context)
        val mediaSourceFactory: ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        player = ExoPlayer.Builder(context).build().apply {
            setMediaSource(mediaSourceFactory)
            prepare()
            // 0 is Player.REPEAT_MODE_OFF, so playback stops instead of looping and STATE_ENDED
            // can be reached.
            setRepeatMode(0)
            if (!audioEnabled) {
                volume = 0.0f
            }
            addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    super.onPlaybackStateChanged(state)
                    // Only STATE_ENDED reaches the listener, as onPlaybackEnded; other states are
                    // ignored.
                    if (state == Player.STATE_ENDED) {
                        videoListener?.onPlaybackEnded()
                    }
                }

                override fun onVideoSizeChanged(size: VideoSize) {
                    // Passes only width and height; VideoSize's rotation and pixel ratio are
                    // dropped.
                    videoListener?.onVideoSizeChanged(size.width, size.height)
                }
            })
        }
    }

    private fun release() {
        player?.release()
        // Nulling the field turns every later player call here into a no-op.
        player = null
    }

    fun seekAndPlay(position: Long) {
        // A position of 0 skips the seek and plays from the current position; seekAndPlay(5000)
        // seeks to 5000 ms first.
        if (position != 0L) {
            player?.seekTo(position)
        }
        player?.play()
    }

    fun setSurface(surface: Surface) {
        // The field is read when the posted task runs, so a dispose before then leaves the surface
        // unset.
        taskQueue.post {
            player?.setVideoSurface(surface)
        }
    }

    fun currentPosition(): Long = player?.currentPosition ?: 0L

    fun setVideoListener(videoPlayerListener: VideoPlayerListener) {
        videoListener = videoPlayerListener
    }

    fun dispose() {
        // Cleared before release so that no further events reach the old listener.
        videoListener = null
        release()
    }

    interface VideoPlayerListener {
        fun onPlaybackEnded()
        fun onVideoSizeChanged(width: Int, height: Int)
    }
}
