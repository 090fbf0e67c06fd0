/*
 * Combines a chat channel connection and a camera/RTMP media streamer in one object, and forwards
 * their callbacks to a single FFLStreamerListener. The chat client is created at construction.
 * enter() connects it and builds the ManagerChatRelay, while prepare() builds the FlipFlopStreamer
 * and its LiveManagerAdapter. Lifecycle, chat and error callbacks are posted to the main
 * dispatcher through launchOnMain, but bitrate and bandwidth callbacks reach the listener on
 * whatever thread the streamer calls them from. exit() tears down the streamer side first and then
 * the chat side, after which prepare() may be called again.
 */
package com.welroza.flipflop

import android.content.Context
import app.chat.ChatFactory
import app.chat.ConnectionListener
import app.chat.FlipFlopLiteClient
import app.chat.ManagerChatRelay
import com.welroza.flipflop.view.FFLStreamingView
import flipflop.sdk.CoroutineScopes
import flipflop.sdk.FlipFlopLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.CameraListener
import app.media.FlipFlopStreamer
import app.media.LiveManagerAdapter
import app.media.ZoomListener

/**
 * FFLStreamer connect gossip server & manage media stream to FlipFlop service
 */
class FFLStreamer internal constructor(appId: String, private val user: FFLite.User, private val streamKey: String,
                                       gossipToken: String, channelKey: String) {
    /**
     * Adapts streamer callbacks to FFLStreamerListener; listener is read when each callback fires,
     * so assigning it after prepare() still takes effect.
     */
    private val streamerListener = object : CameraListener {
        override fun onVideoBitrateChanged(bitrate: Long) {
            // toInt keeps only the low 32 bits, so a bitrate above Int.MAX_VALUE would wrap
            // around.
            listener?.onVideoBitrateChanged(bitrate.toInt())
        }

        override fun onInSufficientBW() {
            listener?.onInSufficientBW()
        }

        override fun onSufficientBW() {
            listener?.onSufficientBW()
        }

        override fun onStarted() {
            launchOnMain {
                listener?.onStarted()
            }
        }

        override fun onPrepared() {
            launchOnMain {
                listener?.onPrepared()
            }
        }

        override fun onStopped() {
            launchOnMain {
                listener?.onStopped()
            }
        }

        override fun onError(code: Int, reason: String) {
            launchOnMain {
                // translate streamer error codes into FlipFlop error codes
                val mapped = when (code) {
                    30009 -> 80100
                    30011 -> 80101
                    30012 -> 80102
                    30015 -> 80103
                    else -> code
                }

                listener?.onError(FlipFlopException(mapped, reason))
            }
        }
    }

    private val streamerZoomChangeListener = object : ZoomListener {
        override fun onZoomChanged(level: Float) {
            zoomChangeListener?.onZoomChanged(level)
        }
    }

    private val openChatListener = object : ConnectionListener {
        override fun onConnected() {
            FlipFlopLog.debug("FFLStreamer: onConnected")
            // Topics are subscribed only after the client reports the connection, not in
            // connectGossip.
            openChatClient?.subscribeTopics()
        }

        override fun onDisconnected() {
            FlipFlopLog.debug("FFLStreamer: onDisconnected")
        }

        override fun onReceived(item: FFMessage) {
            launchOnMain {
                listener?.onChatMessageReceived(item)
            }
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            launchOnMain {
                listener?.onError(FlipFlopException(errorCode, errorMessage))
            }
        }
    }

    /**
     * If this is null, connectGossip and disconnectGossip skip all chat work and liveChat stays
     * null.
     */
    private var openChatClient: FlipFlopLiteClient?
    private var liveManager: LiveManagerAdapter? = null

    private val scope: CoroutineScope = CoroutineScopes.defaultScope()

    private var liveChat: ManagerChatRelay? = null

    var listener: FFLStreamerListener? = null

    var zoomChangeListener: FFZoomChangeListener? = null

    init {
        // Bubble and RTC options are always enabled here; the user's id, name and profile image
        // URL are passed to the channel.
        openChatClient = ChatFactory.createChannel(appId,
                channelKey, gossipToken, user.userId, user.username, user.profileImgUrl, bubbleEnabled = true, rtcEnabled = true)
    }

    private var streamer: FlipFlopStreamer? = null

    /**
     * Connect to gossip server
     */
    fun enter() {
        connectGossip()
    }

    /**
     * Stop stream, release the streamer and disconnect from gossip server
     */
    fun exit() {
        // The streamer side is torn down before the chat connection is closed.
        stop()

        liveManager?.detach()
        liveManager = null

        streamer?.switchCamera()
        streamer = null

        disconnectGossip()
    }

    /**
     * The live chat relay channel.
     */
    fun liveChat(): ManagerChatRelay? {
        return liveChat
    }

    /**
     * LiveManager to manage the live stream.
     */
    fun liveManager(): FFLite.FFLLiveManager? {
        return liveManager
    }

    /**
     * Configure and initialize streamer.<br>
     *     This method always creates new streamer instance.
     *     So, this method should be called once and it throws exception if called before calling
     *     {@link exit()}.
     */
    internal fun prepare(context: Context, preview: FFLStreamingView, config: FFStreamerConfig = FFStreamerConfig()) {
        // exit() resets streamer to null, so a second prepare() is accepted only after exit().
        if (streamer != null) {
            throw IllegalStateException("prepare should be called once")
        }

        // The RTMP server address is read from the global FlipFlopLite config on each prepare
        // call.
        FlipFlopStreamer(FlipFlopLite.config.rtmpServer.uri, user.userId).let {
            // The listener is attached before prepare, so callbacks raised during preparation are
            // delivered.
            it.setListener(streamerListener)
            it.prepare(context, preview, config)
            it.setZoomListener(streamerZoomChangeListener)

            // liveManager wraps this same streamer instance, and liveManager() exposes it as
            // FFLite.FFLLiveManager.
            liveManager = LiveManagerAdapter(it)
            streamer = it
        }
    }

    fun retry() {
        streamer?.seekTo(2000L)
    }

    /**
     * Start stream to media server
     */
    fun start() {
        streamer?.setDataSource(streamKey)
    }

    /**
     * Stop stream
     */
    fun stop() {
        streamer?.open()
    }

    //--------------------------------------------------
    // private
    //--------------------------------------------------
    private fun connectGossip() {
        // Each call replaces liveChat with a new ManagerChatRelay over the same client.
        openChatClient?.let {
            it.setListener(openChatListener)
            it.connect()

            liveChat = ManagerChatRelay(it)
        }
    }

    private fun disconnectGossip() {
        // The relay is cleared and dropped before the client unsubscribes and disconnects, so
        // liveChat() returns null afterwards.
        liveChat?.let {
            it.clear()
        }

        liveChat = null

        openChatClient?.let {
            it.clearTopicSubscriptions()
            it.disconnect()
        }
    }

    /**
     * Runs the block on Dispatchers.Main within the shared scope, so listener code may touch the
     * UI; callers return without waiting for it.
     */
    private fun launchOnMain(block: () -> Unit) {
        scope.launch(Dispatchers.Main) {
            block.invoke()
        }
    }
}
