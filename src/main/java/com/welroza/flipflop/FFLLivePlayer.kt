/*
 * Runs a live video stream through a PlaybackController alongside a chat channel from ChatFactory,
 * and forwards events from both to one optional FFLLivePlayerListener. Each playback and chat
 * callback is re-posted through launchOnMain, so listener methods run on the main dispatcher.
 * prepare attaches playerListener and a view to the controller, and start then plays a URI. enter
 * connects chat and creates the ChatRelay that liveChat returns. exit stops playback and tears
 * chat down, leaving liveChat null.
 */
package com.welroza.flipflop

import android.content.Context
import com.welroza.flipflop.view.FFLLivePlayerView
import com.welroza.flipflop.view.FFLLiveView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import player.PlaybackController
import player.PlaybackListener
import app.chat.ChatFactory
import app.chat.ChatRelay
import app.chat.ConnectionListener
import app.chat.FlipFlopLiteClient
import flipflop.sdk.CoroutineScopes
import flipflop.sdk.FlipFlopLog

class FFLLivePlayer(appId: String,
                    user: FFLite.User,
                    gossipToken: String,
                    channelKey: String) {

    private val fflExoPlayer = PlaybackController()
    /**
     * The chat client is built once at construction, but it only connects when enter is called.
     */
    private val openChatClient: FlipFlopLiteClient = ChatFactory.createChannel(
            appId, channelKey, gossipToken, user.userId, user.username, user.profileImgUrl, false, false
    )

    /**
     * Non-null only between enter and exit, so liveChat() returns null before enter and after
     * exit.
     */
    private var liveChat: ChatRelay? = null

    var listener: FFLLivePlayerListener? = null

    private val scope = CoroutineScopes.defaultScope()

    internal fun prepare(context: Context, view: FFLLivePlayerView) {
        fflExoPlayer.setPlaybackListener(playerListener)
        fflExoPlayer.attachLivePlayer(context, view)
    }

    internal fun prepare(context: Context, view: FFLLiveView) {
        fflExoPlayer.setPlaybackListener(playerListener)
        fflExoPlayer.attachLiveView(context, view)
    }

    /**
     * listener is read inside each launched block, so the listener current when the block runs
     * gets the event.
     */
    private val playerListener = object : PlaybackListener {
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

        override fun onPrepared() {
            launchOnMain {
                listener?.onPrepared()
            }
        }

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

        // Position jumps are dropped and never reach the listener.
        override fun onPositionDiscontinuity(oldPosition: Long, newPosition: Long) { }

        override fun onError(code: Int, reason: String) {
            launchOnMain {
                listener?.onError(FlipFlopException(code, reason))
            }
        }
    }

    fun start(uri: String) { fflExoPlayer.startWithUri(uri) }

    fun mute(muted: Boolean) { fflExoPlayer.setMuted(muted) }

    fun stop() { fflExoPlayer.stop() }

    fun liveChat() = liveChat

    fun enter() { connectGossip() }

    fun exit() {
        stop()
        disconnectGossip()
    }

    private fun connectGossip() {
        openChatClient.setListener(openChatListener)
        openChatClient.connect()

        liveChat = ChatRelay(openChatClient)
    }

    /**
     * The relay is cleared and dropped first, then topic subscriptions are cleared before the
     * socket disconnects.
     */
    private fun disconnectGossip() {
        liveChat?.clear()
        liveChat = null

        openChatClient.clearTopicSubscriptions()
        openChatClient.disconnect()
    }

    private val openChatListener = object : ConnectionListener {
        // Topics are subscribed here, once the connection succeeds, not in connectGossip.
        override fun onConnected() {
            FlipFlopLog.debug("FFLLivePlayer: onConnected")
            openChatClient.subscribeTopics()
        }

        override fun onDisconnected() {
            FlipFlopLog.debug("FFLLivePlayer: onDisconnected")
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            launchOnMain {
                listener?.onError(FlipFlopException(errorCode, errorMessage))
            }
        }

        override fun onReceived(item: FFMessage) {
            launchOnMain {
                listener?.onChatMessageReceived(item)
            }
        }
    }

    /**
     * Returns at once without waiting, so listener calls happen later than the callback that
     * triggered them.
     */
    private fun launchOnMain(block: () -> Unit) {
        scope.launch(Dispatchers.Main) {
            block()
        }
    }
}
