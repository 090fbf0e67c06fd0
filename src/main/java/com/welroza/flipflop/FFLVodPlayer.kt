/*
 * Plays a video-on-demand stream and keeps a chat subscriber's timeline in step with playback.
 * Events from the PlaybackController and from the chat MessageListener are forwarded to the public
 * listener on the main dispatcher. Progress ticks and seeks go straight to the chat subscriber
 * without dispatching. The expected order is prepare (attaches the view and playback events),
 * enter (attaches chat messages), start, and finally exit, which stops playback and detaches chat.
 */
package com.welroza.flipflop

import android.content.Context
import app.chat.ChatFactory
import app.chat.MessageListener
import app.chat.ScopedSubscriber
import com.welroza.flipflop.view.FFLVodPlayerView
import flipflop.sdk.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import player.PlaybackController
import player.PlaybackListener
import player.ProgressListener

class FFLVodPlayer(
    appId: String,
    channelKey: String,
    gossipToken: String,
    baseTime: Long,
    userId: String? = null) {

    /**
     * This one scope is shared by the chat subscriber and by launchOnMain.
     */
    private val scope = CoroutineScopes.defaultScope()
    private var fflExoPlayer = PlaybackController()

    private var openChatClient: ScopedSubscriber =
        ChatFactory.createSubscriber(scope, gossipToken, channelKey, baseTime, userId)

    var listener: FFLVodPlayerListener? = null

    /**
     * Every listener call goes through here, so the public listener runs on Dispatchers.Main
     * whatever thread the callback came from.
     */
    private fun launchOnMain(block: () -> Unit) {
        scope.launch(Dispatchers.Main) {
            block()
        }
    }

    private val playerListener = object : PlaybackListener {
        override fun onBuffering() {
            launchOnMain {
                listener?.onBuffering()
            }
        }

        override fun onCompleted() {
            launchOnMain {
                listener?.onCompleted()
            }
        }

        override fun onError(code: Int, reason: String) {
            launchOnMain {
                listener?.onError(FlipFlopException(code, reason))
            }
        }

        // Only the listener notification is dispatched; the chat restart runs on the callback
        // thread right away. For example, a seek from 10000 to 45000 restarts the chat at 45000.
        override fun onPositionDiscontinuity(oldPositionMs: Long, newPositionMs: Long) {
            launchOnMain {
                listener?.onPositionChanged(oldPositionMs, newPositionMs)
            }
            openChatClient.restartWithOffset(newPositionMs)
        }

        override fun onPrepared() {
            launchOnMain {
                listener?.onPrepared()
            }
        }

        override fun onStarted() {
            launchOnMain {
                listener?.onStarted()
            }
        }

        override fun onStopped() {
            launchOnMain {
                listener?.onStopped()
            }
        }
    }

    private val progressUpdateListener = object : ProgressListener {
        // Each progress tick moves the chat offset to the playback position, so replayed messages
        // follow the video.
        override fun onProgressUpdated(position: Long) {
            openChatClient.updateTimeOffset(position)
        }
    }

    /**
     * The progress listener is set before startWithUri so that ticks from the new stream reach the
     * chat. The chat is refreshed after playback begins.
     */
    fun start(uri: String) {
        fflExoPlayer.setProgressListener(progressUpdateListener)
        fflExoPlayer.startWithUri(uri)

        openChatClient.refresh()
    }

    /**
     * Unlike pause, this also releases the chat subscriber.
     */
    fun stop() {
        fflExoPlayer.stop()
        openChatClient.release()
    }

    fun pause() {
        fflExoPlayer.pause()
    }

    fun resume() {
        fflExoPlayer.play()
    }

    /**
     * Chat errors reach the same onError callback as playback errors, wrapped in
     * FlipFlopException.
     */
    private val messageListener = object : MessageListener {
        override fun onError(errorCode: Int, errorMessage: String) {
            launchOnMain {
                listener?.onError(
                    FlipFlopException(errorCode, errorMessage)
                )
            }
        }

        override fun onReceived(item: FFMessage) {
            launchOnMain {
                listener?.onChatMessageReceived(item)
            }
        }
    }

    /**
     * Without this call, playback events never reach playerListener, so it must run before start.
     */
    internal fun prepare(context: Context, view: FFLVodPlayerView) {
        fflExoPlayer.setPlaybackListener(playerListener)
        fflExoPlayer.attachVodPlayer(context, view)
    }

    /**
     * Until this is called, received chat messages are not forwarded.
     */
    fun enter() {
        openChatClient.listener = messageListener
    }

    /**
     * Calls stop first, which releases the chat, and then clears the message listener.
     */
    fun exit() {
        stop()

        openChatClient.listener = null
    }

    fun mute(muted: Boolean) {
        fflExoPlayer.setMuted(muted)
    }
}
