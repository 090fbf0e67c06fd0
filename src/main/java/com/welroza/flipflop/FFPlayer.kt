/*
 * Wraps a ChatSession as a player: lifecycle calls are passed straight to the session, and its
 * playback and chat callbacks are relayed to one optional FFPlayerListener. Each relayed event is
 * launched as a coroutine in a scope from CoroutineScopes.mainScope(), so the listener is read
 * when that coroutine runs, not when the event arrives. Playback events are forwarded only after
 * start() attaches the internal session listener, and this class never registers messageHandler
 * itself.
 */
package com.welroza.flipflop

import android.content.Context
import app.chat.StatsListener
import com.welroza.flipflop.view.FFView
import flipflop.sdk.CoroutineScopes
import kotlinx.coroutines.launch
import player.CameraSession
import player.ChatSession

abstract class FFPlayer(private val playerClient: ChatSession)
    : FFBasePlayer, FFBaseMessenger {

    /**
     * Both launch helpers use this scope, so every listener callback runs in it.
     */
    private val scope = CoroutineScopes.mainScope()

    /**
     * When this is null the callbacks do nothing, because each one reads the listener with a safe
     * call.
     */
    var listener: FFPlayerListener? = null

    private val flipPlayerListener = object : CameraSession {
        override fun onStarted(player: ChatSession) {
            launchOnMain { listener?.onStarted(this@FFPlayer) }
        }

        override fun onCompleted(player: ChatSession) {
            launchOnMain { listener?.onCompleted(this@FFPlayer) }
        }

        override fun onStopped(player: ChatSession) {
            launchOnMain { listener?.onStopped(this@FFPlayer) }
        }

        override fun onPrepared(player: ChatSession) {
            launchOnMain { listener?.onPrepared(this@FFPlayer) }
        }

        override fun onError(player: ChatSession, code: Int, reason: String) {
            // The session's code and reason are wrapped in a FlipFlopException, so listeners get
            // one exception type from both playback and chat errors.
            launchOnMain { listener?.onError(this@FFPlayer, FlipFlopException(code, reason)) }
        }
    }

    protected val messageHandler = object : StatsListener {
        override fun onReceived(item: FFMessage) {
            launchOnMain { listener?.onChatMessageReceived(this@FFPlayer, item) }
        }

        override fun onStatistics(stat: FFStat) {
            launchOnMain { listener?.onChatStatReceived(this@FFPlayer, stat) }
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            launchOnMain { listener?.onError(this@FFPlayer, FlipFlopException(errorCode, errorMessage)) }
        }
    }

    fun onStart() = start()

    override fun sendMessage(item: FFMessage) {
    }

    override fun sendMessage(body: String, type: String?, extra: String?) {
    }

    /**
     * Same as launchOnMain, but it takes a suspending block.
     */
    protected fun awaitLaunchOnMain(block: suspend () -> Unit) {
        scope.launch { block() }
    }

    protected fun launchOnMain(block: () -> Unit) {
        scope.launch { block() }
    }

    override fun isConnected(): Boolean {
        return this.playerClient.isConnected()
    }

    /**
     * onDestroy maps to reset(), not stop(), so it goes through a different session call than
     * onStop.
     */
    fun onDestroy() = reset()

    fun onPause() = pause()

    fun onResume() = resume()

    fun onStop() = stop()

    override fun pause() {
        this.playerClient.pause()
    }

    override fun prepare(context: Context, view: FFView) {
        this.playerClient.prepare(context, view)
    }

    override fun reset() {
        this.playerClient.reset()
    }

    override fun resume() {
        this.playerClient.resume()
    }

    override fun start() {
        // The listener is attached here rather than at construction, so session events are
        // forwarded only once start() has been called.
        this.playerClient.addListener(flipPlayerListener)
        this.playerClient.start()
    }

    override fun stop() {
        this.playerClient.stop()
    }

}
