/*
 * Adds chat messaging to FFPlayer: prepare connects the message client, and reset disconnects it
 * and unregisters from the SDK session. Outgoing messages pass through a rate limiter first. When
 * the SDK reports an authorized user, the client is rebuilt from the config's channel key with
 * that user and token, then connected again.
 */
package com.welroza.flipflop

import android.content.Context
import auth.AuthListener
import app.chat.ChatFactory
import app.chat.MessageClient
import com.welroza.flipflop.view.FFView
import player.ChatSession
import flipflop.sdk.RateLimiter

class FFLivePlayer(
        playerClient: ChatSession,
        private var rtcClient: MessageClient? = null,
        private val config: FFLiveConfig? = null
) : FFPlayer(playerClient) {

    private val messageRateLimitManager: RateLimiter = RateLimiter()
    /**
     * Only onUserAuthorized does anything, and it triggers a client rebuild; user-info changes are
     * ignored.
     */
    private val sessionListener = object : AuthListener {
        override fun onUserInfoChanged(userInfo: FFUserInfo) {
        }

        override fun onUserAuthorized(token: String, userId: String, userInfo: FFUserInfo) {
            this@FFLivePlayer.rtcReconnect(token, userId, userInfo)
        }
    }

    override fun sendMessage(item: FFMessage) {
        // messages over the rate limit are dropped
        if (messageRateLimitManager.tryAcquire()) {
            rtcClient?.sendMessage(item)
        }
    }

    /**
     * Wraps plain text in an FFMessage with id "0" and turns null data or customType into empty
     * strings, so text messages share the same rate limit.
     */
    override fun sendMessage(text: String, data: String?, customType: String?) {
        val item = FFMessage(
            id = "0",
            messageType = FFMessageType.MESSAGE,
            message = text,
            data = data ?: "",
            customType = customType ?: ""
        )
        sendMessage(item)
    }

    /**
     * If sdkInstance is null here, no listener is added and authorization never rebuilds the
     * client.
     */
    init {
        FlipFlop.sdkInstance?.addSessionListener(sessionListener)
    }

    /**
     * Attaches messageHandler so incoming messages reach the player; does nothing while there is
     * no client.
     */
    private fun rtcConnect() {
        this.rtcClient?.let { it ->
            it.connect()
            it.startSession()
            it.setListener(messageHandler)
        }
    }

    /**
     * Undoes rtcConnect in reverse order, clearing the listener before ending the session.
     */
    private fun rtcDisconnect() {
        this.rtcClient?.let {
            it.setListener(null)
            it.endSession()
            it.disconnect()
        }
    }

    private fun rtcReconnect(token: String, userId: String, info: FFUserInfo) {
        config?.let {
            // The old client is disconnected first, so only the new one receives messages. If the
            // config has no channelKey, the client becomes null, so the rtcConnect call after it
            // does nothing.
            rtcDisconnect()
            this.rtcClient = if (config.channelKey == null) null else ChatFactory.createChatClient(config.channelKey, FFUser(userId, info), token)
            rtcConnect()
        }
    }

    override fun prepare(context: Context, view: FFView) {
        super.prepare(context, view)
        rtcConnect()
    }

    /**
     * Removing the listener stops later authorizations from rebuilding a client after the player
     * is reset.
     */
    override fun reset() {
        super.reset()

        FlipFlop.sdkInstance?.removeSessionListener(sessionListener)
        rtcDisconnect()
    }
}
