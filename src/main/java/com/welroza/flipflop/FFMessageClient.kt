/*
 * Wraps a GossipMessageClient session with connection tracking, retries and app lifecycle
 * handling, and passes session callbacks to an optional FFMessageHandler on the main dispatcher.
 * connect() records a timestamp key and starts the underlying connect. onConnected marks the
 * client connected, subscribes the user topic if a join is pending, and resets the retry budget.
 * onDisconnected either schedules another retry with a growing delay or reports the disconnect.
 * Work runs on an IO scope with a SupervisorJob, so one failing launch does not cancel the others.
 */
package com.welroza.flipflop

import com.welroza.flipflop.api.model.Gossip

import app.chat.ChatFactory
import app.chat.GossipMessageClient
import app.chat.SessionListener

import flipflop.sdk.CoroutineScopes
import flipflop.sdk.FlipFlopLog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FFMessageClient(token: String, appId: String, user: FFUser) : FFGossipClient, SessionListener {

    companion object {
        const val DEFAULT_BACKOFF_MS = 3000L
    }

    private val scope = CoroutineScopes.ioScope(SupervisorJob())
    /**
     * Created at construction; the listener is attached in init, so callbacks reach this object
     * from then on.
     */
    private var messageClient: GossipMessageClient = ChatFactory.createSession(token, appId, user)
    /**
     * ACTIVE until disconnect() sets CLOSED; retry() switches it to RETRY, which onDisconnected
     * reads to choose between retrying and reporting.
     */
    private var messageState = MessageState.ACTIVE
    private val gossipConnectionState = GossipConnectionState()
    /**
     * Keys of connect attempts still waiting for a disconnect; onDisconnected ignores any key not
     * in this list.
     */
    private val connectionKeys = ArrayList<Long>()
    /**
     * Starts at 0, so retry() before the first successful connection reports error 60005;
     * onConnected refills it to numRetry.
     */
    private var retries = 0
    private var reconnectBackoffMs = DEFAULT_BACKOFF_MS
    private var numRetry = 5
    /**
     * Set by connect(), and by entersForeground() while not connected; onConnected consumes it to
     * subscribe the user topic once.
     */
    private var needJoin = false
    private var entersBackgroundTs = 0L

    var messageHandler: FFMessageHandler? = null

    init {
        messageClient.setListener(this)
    }

    private fun disconnect0() {
        messageClient.unsubscribeUser()
        messageClient.disconnect()
    }

    private fun shouldRetry(): Boolean {
        return retries > 0
    }

    override fun connect() {
        gossipConnectionState.updateConnectionState(ConnectionState.CONNECTING)
        val key = System.currentTimeMillis()
        FlipFlopLog.debug("FFMessageClient: connect: $key")
        connectionKeys.add(key)
        needJoin = true
        scope.launch {
            messageClient.connect(key)
        }
    }

    override fun disconnect() {
        messageState = MessageState.CLOSED
        disconnect0()
    }

    override fun entersBackground() {
        FlipFlopLog.debug("FFMessageClient: app enters background")
        entersBackgroundTs = System.currentTimeMillis()
        scope.launch {
            messageClient.unsubscribeUser()
        }
    }

    override fun entersForeground() {
        FlipFlopLog.debug("FFMessageClient: app enters foreground")
        val now = System.currentTimeMillis()
        if (gossipConnectionState.connectionState.isConnected().not()) {
            // join once the connection is up again
            needJoin = true
            return
        }
        scope.launch {
            messageClient.subscribeUserTopic()
        }
    }

    override fun isClosed(): Boolean {
        return messageState == MessageState.CLOSED
    }

    override fun isReady(): Boolean {
        return messageState == MessageState.ACTIVE
    }

    override fun onConnected(key: Long) {
        FlipFlopLog.debug("FFMessageClient: onConnected: $key")
        // A repeated connected callback is ignored, so the subscription and retry reset happen
        // once per connection.
        if (gossipConnectionState.connectionState.isConnected()) return
        gossipConnectionState.updateConnectionState(ConnectionState.CONNECTED)
        if (needJoin) {
            needJoin = false
            messageClient.subscribeUserTopic()
        }
        retries = numRetry
        reconnectBackoffMs = DEFAULT_BACKOFF_MS
    }

    override fun onDisconnected(key: Long) {
        if (connectionKeys.contains(key).not()) {
            // ignore old disconnect event
            return
        }
        connectionKeys.remove(key)
        if (gossipConnectionState.connectionState.isDisconnected()) return
        // Only a failed retry attempt reconnects; failures of a plain connect() or of an
        // established connection go to the handler.
        if (gossipConnectionState.connectionState.isConnecting() &&
            messageState == MessageState.RETRY) {
            gossipConnectionState.updateConnectionState(ConnectionState.DISCONNECTED)
            FlipFlopLog.debug("FFMessageClient: retry again: $retries, $key")
            scope.launch {
                // linear backoff
                delay(reconnectBackoffMs)
                // With the default, waits are 3000, 6000, 9000 ms and so on until onConnected
                // resets the delay.
                reconnectBackoffMs += DEFAULT_BACKOFF_MS
                retry()
            }
        } else {
            gossipConnectionState.updateConnectionState(ConnectionState.DISCONNECTED)
            scope.launch(Dispatchers.Main) {
                messageHandler?.onDisconnected()
            }
        }
    }

    override fun onError(errorCode: Int, errorMessage: String) {
        FlipFlopLog.debug("FFMessageClient: errorMessage = $errorMessage")
        scope.launch(Dispatchers.Main) {
            messageHandler?.onError(FlipFlopException(errorCode, errorMessage))
        }
    }

    override fun onReceived(item: FFMessage) {
        scope.launch(Dispatchers.Main) {
            when (item.messageType) {
                FFMessageType.ADMIN -> {
                    // Admin messages with custom type MESSAGE_DELETE are reported as deletions;
                    // every other message goes to onReceived.
                    if (item.customType == "MESSAGE_DELETE") {
                        messageHandler?.onMessageDeleted(item)
                    } else {
                        messageHandler?.onReceived(item)
                    }
                }
                else -> {
                    messageHandler?.onReceived(item)
                }
            }
        }
    }

    override fun retry() {
        val log = FlipFlopLog
        log.debug("FFMessageClient: RETRY - $retries")
        // Closed clients and already connected ones are not retried.
        if (messageState == MessageState.CLOSED) {
            log.debug("FFMessageClient: ${gossipConnectionState.connectionState}")
            return
        }
        if (gossipConnectionState.connectionState.isConnected()) {
            log.debug("FFMessageClient: ${gossipConnectionState.connectionState}")
            return
        }
        // With numRetry 5, five attempts follow a lost connection; the next call reports error
        // 60005 through onError.
        if (shouldRetry().not()) {
            log.debug("FFMessageClient: no more retry, ${gossipConnectionState.connectionState}")
            onError(60005, "too many retries. but failed to connect to server")
            return
        }
        scope.launch {
            // RETRY is set before connect() so that a disconnect of this attempt schedules another
            // retry.
            messageState = MessageState.RETRY
            retries--
            connect()
        }
    }

    @kotlin.jvm.Throws(FlipFlopException::class)
    override fun send(request: Gossip.MessageRequest) {
        // The rate check runs on the caller's thread, so the exception reaches the caller; the
        // send itself runs asynchronously.
        if (gossipConnectionState.canSendMessage().not()) {
            throw (FlipFlopException(60006, "exceed rate limit to send message."))
        }
        scope.launch {
            messageClient.sendMessage(request)
        }
    }

    override fun sendCommand(request: Gossip.CommandRequest) {
        scope.launch {
            messageClient.sendCommand(request)
        }
    }
}
