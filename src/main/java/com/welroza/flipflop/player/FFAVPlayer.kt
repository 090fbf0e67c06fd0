/*
 * Wraps a VideoPlayer for one url and relays its seek, start and stop callbacks to an optional
 * FFAVPlayerListener on the main thread. The init block routes those callbacks through the private
 * onListener relay, which posts each call through MainThreadPoster. The lifecycle methods pass
 * straight to the player, and prepare supplies the url and attaches the view. Instances come only
 * from create.
 */
package com.welroza.flipflop.player

import android.content.Context
import com.welroza.flipflop.FFAVPlayerListener
import com.welroza.flipflop.FlipFlopException
import com.welroza.flipflop.view.FFView
import flipflop.sdk.MainThreadPoster
import player.VideoPlayer

class FFAVPlayer private constructor(context: Context, private val url: String) {

    private val player = VideoPlayer(context)
    /**
     * onListener posts through this, so each relayed callback reaches listener on the main thread
     * rather than on whichever thread the player calls from.
     */
    private val mainDispatcher = MainThreadPoster()

    /**
     * Read from the player on each access, so it is the loaded video's; a null duration becomes 0.
     */
    val duration: Long get() = player.getDuration()?: 0

    var listener: FFAVPlayerListener? = null
    var repeat: Boolean = true
    set(value) {
        player.setRepeat(value)
        field = value
    }

    init {
        player.setRepeat(true)
        // This event listener overrides nothing, so only the state callbacks below reach
        // FFAVPlayerListener.
        player.setEventListener(object : VideoPlayer.PlayerEventListener {})
        player.setStateListener(object : VideoPlayer.PlayerStateListener {
            // onListener is declared below this block; these overrides read it only when the
            // player invokes them.
            override fun seekTo(positionMs: Long) = onListener.onSeek(this@FFAVPlayer, positionMs)
            override fun start(position: Long) = onListener.onStarted(this@FFAVPlayer)
            override fun stop() = onListener.onStopped(this@FFAVPlayer)
        })
    }

    /**
     * listener is read inside each posted block, so a listener set or cleared before the post runs
     * decides who gets the call.
     */
    private val onListener = object: FFAVPlayerListener {
        override fun onBuffering(player: FFAVPlayer) {
            mainDispatcher.post {
                listener?.onBuffering(player)
            }
        }

        override fun onCompleted(player: FFAVPlayer) {
            mainDispatcher.post {
                listener?.onCompleted(player)
            }
        }

        override fun onError(player: FFAVPlayer, error: FlipFlopException) {
            mainDispatcher.post {
                listener?.onError(player, error)
            }
        }

        override fun onPrepared(player: FFAVPlayer) {
            mainDispatcher.post {
                listener?.onPrepared(player)
            }
        }

        override fun onSeek(player: FFAVPlayer, position: Long) {
            mainDispatcher.post {
                listener?.onSeek(player, position)
            }
        }

        override fun onStarted(player: FFAVPlayer) {
            mainDispatcher.post {
                listener?.onStarted(player)
            }
        }

        override fun onStopped(player: FFAVPlayer) {
            mainDispatcher.post {
                listener?.onStopped(player)
            }
        }
    }

    fun onDestroy() {
        player.reset()
    }

    fun onPause() {
        player.pause()
    }

    fun onResume() {
        player.resume()
    }

    fun onStart() {
        player.start()
    }

    fun onStop() {
        player.stop()
    }

    fun play(play: Boolean) {
        player.setPlayWhenReady(play)
    }

    fun prepare(context: Context, view: FFView) {
        // The player receives its source only here; the url given to create is not passed to
        // VideoPlayer any earlier.
        player.setVideoInfo(VideoPlayer.VideoInfo("", url))
        player.attachView(context, view)
    }

    fun seekTo(position: Long) = player.seekTo(position)

    fun setMute(mute: Boolean) {
        player.setMuted(mute)
    }

    companion object {
        fun create(context: Context, url: String): FFAVPlayer {
            return FFAVPlayer(context, url)
        }
    }

}
