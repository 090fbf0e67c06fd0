/*
 * Owns one ExoPlayer for a live or VOD view and reports its events to a PlaybackListener. An
 * attach method stores the context and wraps the view in a PlayerTarget. startWithUri then builds
 * the player if needed, restores any saved item and position, loads the URI and resumes the view.
 * stop cancels the progress loop, saves state, releases the player, pauses the view and reports
 * onStopped, so the next startWithUri continues from the saved point.
 */
package player

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.welroza.flipflop.view.FFLLivePlayerView
import com.welroza.flipflop.view.FFLLiveView
import com.welroza.flipflop.view.FFLVodPlayerView
import com.google.android.exoplayer2.PlaybackException as q2_2
import com.google.android.exoplayer2.Player as u2_2
import com.google.android.exoplayer2.ExoPlayer as u_2
import com.google.android.exoplayer2.MediaItem as z1_2

class PlaybackController {
    /**
     * These three are saved by releasePlayer and reapplied by prepareInternal. Only init resets
     * them, and a windowIndex of -1 means nothing is saved.
     */
    private var playWhenReady: Boolean = true
    private var windowIndex: Int = -1
    private var position: Long = -9223372036854775807L
    private var playbackListener: PlaybackListener? = null
    private var progressListener: ProgressListener? = null
    /**
     * Re-posted progress ticks run on the main looper.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var progressTask: Runnable? = null
    private var context: Context? = null
    private var target: PlayerTarget? = null
    private var player: u_2? = null
    /**
     * The last nonzero volume captured by setMuted, restored on unmute; it starts at 0.
     */
    private var volume: Float = 0F

    companion object {
        private fun runProgressTask(controller: PlaybackController) {
            controller.updateProgress()
        }
    }

    private val playerListener = object: u2_2.Listener {
        override fun onPositionDiscontinuity(positionInfo: u2_2.PositionInfo, offsetPositionInfo: u2_2.PositionInfo, reason: Int) {
            getPlaybackListener()?.apply {
                onPositionDiscontinuity(positionInfo.positionMs, offsetPositionInfo.positionMs)
            }
        }

        override fun onPlayWhenReadyChanged(ready: Boolean, reason: Int) {
        }

        // 2: buffering, 3: ready, 4: ended
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                2 -> {
                    getPlaybackListener()?.onBuffering()
                }

                3 -> {
                    getPlaybackListener()?.onStarted()
                }

                4 -> {
                    getPlaybackListener()?.onCompleted()
                }
            }
        }

        override fun onPlayerError(error: q2_2) {
            getPlaybackListener()?.apply {
                // The player's error code is offset by 90000, e.g. 1000 becomes 91000. A null
                // message becomes "FFLLiveExoPlayer error".
                val code = error.errorCode + 90000
                val message = error.message ?: "FFLLiveExoPlayer error"
                onError(code, message)
            }
        }
    }

    init {
        resetState()
    }

    private fun resetState() {
        playWhenReady = true
        windowIndex = -1
        position = -9223372036854775807L
    }

    private fun prepareInternal(context: Context, uri: String) {
        // A player is built only when none exists. It starts with the saved playWhenReady and is
        // handed to the current target.
        if (player == null) {
            player = u_2.Builder(context)
                .build().apply {
                    playWhenReady = this@PlaybackController.playWhenReady
                    addListener(playerListener)
                }
            target?.attachPlayer(player)
        }

        // With saved state, the player seeks to the saved item and position first. The item is
        // then set with resetPosition false so the seek holds; without saved state, the item
        // starts at its default position.
        val hasRestoredState = windowIndex != -1
        if (hasRestoredState) {
            player?.seekTo(windowIndex, position)
        }

        player?.setMediaItem(z1_2.fromUri(uri), !hasRestoredState)
        player?.prepare()
    }

    private fun saveState() {
        player?.apply {
            this@PlaybackController.playWhenReady = getPlayWhenReady()
            windowIndex = currentMediaItemIndex
            // Negative positions are clamped, so a later seek never gets a value below 0.
            position = maxOf(0L, getCurrentPosition())
        }
    }

    private fun releasePlayer() {
        player?.apply {
            // saveState must run before release so the next prepareInternal can restore the item,
            // position and playWhenReady.
            saveState()
            release()
        }

        target?.attachPlayer(null)
        player = null
    }

    private fun updateProgress() {
        progressTask?.let {
            // Removing any pending copy first keeps a single loop alive, even when startWithUri
            // calls this while a tick is already scheduled.
            handler.removeCallbacks(it)

            player?.let {
                val position = it.getCurrentPosition()
                progressListener?.onProgressUpdated(position)
            }

            // The task re-posts itself every 1000 ms until stop removes it. With no player, it
            // keeps ticking without reporting.
            handler.postDelayed(it, 1000)
        }
    }

    internal fun attachLivePlayer(context: Context, view: FFLLivePlayerView) {
        this.context = context
        this.target = LivePlayerTarget(view)

        // Each attach replaces the target and reports onPrepared; the player itself is built
        // later, in startWithUri.
        playbackListener?.onPrepared()
    }

    internal fun attachLiveView(context: Context, view: FFLLiveView) {
        this.context = context
        this.target = LiveViewTarget(view)

        playbackListener?.onPrepared()
    }

    internal fun attachVodPlayer(context: Context, view: FFLVodPlayerView) {
        this.context = context
        this.target = VodPlayerTarget(view)

        playbackListener?.onPrepared()
    }

    fun startWithUri(uri: String) {
        val context = this.context
        val target = this.target
        // An attach method must run first; otherwise start fails.
        if (context == null || target == null) {
            throw IllegalStateException("prepare should be called before start");
        }

        prepareInternal(context, uri)

        target?.resume()

        // The progress loop starts only if setProgressListener ran before this call.
        progressTask?.let { updateProgress() }
    }

    fun setPlaybackListener(playbackListener: PlaybackListener?) {
        this.playbackListener = playbackListener
    }

    fun getPlaybackListener(): PlaybackListener? {
        return playbackListener
    }

    fun setProgressListener(progressUpdateListener: ProgressListener) {
        this.progressTask = Runnable { runProgressTask(this) }
        this.progressListener = progressUpdateListener
    }

    fun setMuted(muted: Boolean) {
        player?.apply {
            if (muted) {
                // The volume is remembered only when it is nonzero, so muting twice keeps the
                // original level. Unmute restores it only while the volume is still 0.
                if (getVolume() != 0F) {
                    volume = getVolume()
                    setVolume(0F)
                }
            } else {
                if (getVolume() == 0F) {
                    setVolume(volume)
                }
            }
        }
    }

    fun pause() {
        player?.pause()
    }

    fun play() {
        player?.play()
    }

    fun stop() {
        // The loop is cancelled first, so no tick runs after the player is released.
        progressTask?.let {
            handler.removeCallbacks(it)
        }
        releasePlayer()
        target?.let {
            it.pause()
        }
        playbackListener?.onStopped()
    }
}
