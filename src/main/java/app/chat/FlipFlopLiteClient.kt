/*
 * Keeps one STOMP connection for a chat channel and relays its traffic to a ConnectionListener.
 * connect() replaces the Rx subscription bags, starts watching lifecycle events and opens the
 * connection with identity headers; those lifecycle events then drive ConnectionState and the
 * listener callbacks. Once connect() has run, subscribeTopics() attaches the channel's topics, and
 * incoming JSON frames are parsed into Delivery objects for the listener. Outgoing messages are
 * wrapped in a Delivery, serialized with Gson and sent as SEND frames, but only while the state is
 * CONNECTED. Topic subscriptions and connection-level subscriptions sit in separate
 * CompositeDisposables, so topics can be dropped while the lifecycle watch stays alive.
 */
package app.chat

import com.google.gson.JsonParseException
import com.welroza.flipflop.api.util.Jsons
import com.welroza.flipflop.rtc.Delivery
import com.welroza.flipflop.rtc.MessageType
import com.welroza.flipflop.rtc.User
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.LifecycleEvent
import io.reactivex.rxjava3.schedulers.Schedulers
import ua.naiksoftware.stomp.dto.StompMessage
import flipflop.sdk.FlipFlopLog

class FlipFlopLiteClient(
        private val stompClient: StompClient,
        private val appId: String,
        private val channelKey: String,
        private val token: String,
        private val userId: String,
        private val username: String,
        private val avatarUrl: String?,
        private val snakeEnabled: Boolean,
        private val subscribeManager: Boolean
) {
    /**
     * isIdle is true for NONE, DISCONNECTED and ERROR, the states from which connect() may start a
     * new attempt.
     */
    enum class ConnectionState {
        NONE, CONNECTING, CONNECTED, DISCONNECTED, ERROR;

        fun isConnected(): Boolean {
            return this == CONNECTED
        }

        fun isConnecting(): Boolean {
            return this == CONNECTING
        }

        fun isIdle(): Boolean {
            return !isConnecting() && !isConnected()
        }
    }

    /**
     * Holds the lifecycle subscription and every pending send; resetSubscriptions creates it, and
     * disconnect() disposes it and sets it to null.
     */
    private var connectSubscriptions: io.reactivex.rxjava3.disposables.CompositeDisposable? = null
    /**
     * Null before the first connect() and after disconnect() or clearTopicSubscriptions(); while
     * it is null, subscribe() adds its new subscription to no bag.
     */
    private var topicSubscriptions: io.reactivex.rxjava3.disposables.CompositeDisposable? = null
    private var listener: ConnectionListener? = null
    private var state: ConnectionState = ConnectionState.NONE

    fun setListener(listener: ConnectionListener?) {
        this.listener = listener
    }

    fun connect() {
        // A second call while CONNECTING or CONNECTED is logged and ignored, so one client never
        // runs two handshakes.
        if (!state.isIdle()) {
            FlipFlopLog.info("already connected, ignore")
            return
        }

        // Disposes whatever a previous connection left behind and creates fresh bags, so the
        // lifecycle subscription below has a non-null bag to join.
        resetSubscriptions()

        // Subscribed before stompClient.connect so the OPENED event that moves the state to
        // CONNECTED cannot be missed.
        this.stompClient.lifecycle()
                .subscribeOn(Schedulers.io())
                .subscribe({ handleLifecycle(it) }, { logLifecycleError(it) })
                .let { connectSubscriptions?.add(it) }

        // Sent on the CONNECT frame; the avatar and snake headers are appended only when avatarUrl
        // is non-null and snakeEnabled is true.
        val headers = mutableListOf(
                StompHeader("token", token),
                StompHeader("appid", appId),
                StompHeader("userid", userId),
                StompHeader("username", username)
        )

        avatarUrl?.let {
            headers.add(StompHeader("avatar", it))
        }
        if (snakeEnabled) {
            headers.add(StompHeader("snake", "20120507"))
        }

        // Setting this makes isIdle false during the handshake, while sendFrame keeps refusing
        // frames until OPENED sets CONNECTED.
        state = ConnectionState.CONNECTING
        stompClient.connect(headers)
    }

    /**
     * Call after connect(): the subscriptions join topicSubscriptions, which only
     * resetSubscriptions creates. The topics are this user's direct messages on the channel, the
     * channel chat, and the manager topic when subscribeManager is true.
     */
    fun subscribeTopics() {
        subscribe("/topic/dm/$channelKey/user/$userId")
        subscribe("/topic/chat/$channelKey")

        if (subscribeManager) {
            subscribeManagerTopic()
        }
    }

    private fun subscribeManagerTopic() {
        subscribe("/topic/manager/$channelKey")
    }

    fun disconnect() {
        // The lifecycle subscription is disposed below, so state is moved to DISCONNECTED here
        // unless a CLOSED event has already done so.
        this.stompClient.disconnect()

        // Topics are disposed and the bag set to null, so after a new connect() subscribeTopics()
        // must be called again to receive messages.
        if (topicSubscriptions != null) {
            clearTopicSubscriptions()
        }

        // Disposing this bag also cancels any send from sendFrame that is still pending.
        connectSubscriptions?.dispose()
        connectSubscriptions = null

        // Already idle means a CLOSED event has reported the disconnect, or there was never a
        // connection, so onDisconnected is not fired a second time.
        if (!state.isIdle()) {
            state = ConnectionState.DISCONNECTED
            listener?.onDisconnected()
        }
    }

    fun clearTopicSubscriptions() {
        topicSubscriptions?.dispose()
        topicSubscriptions = null
    }

    /**
     * The caller picks the message type here, whereas the manager and direct-message senders fix
     * it to MANAGER or DM.
     */
    fun sendChat(messageType: MessageType,
                 text: String,
                 link: String?,
                 data: String?) {
        sendDelivery("/app/chat", Delivery(
                channelKey,
                User(userId, username, avatarUrl),
                messageType,
                null,
                text,
                link,
                data))
    }

    fun sendManagerMessage(text: String,
                           link: String?,
                           data: String?) {
        sendDelivery("/app/manager", Delivery(
                channelKey,
                User(userId, username, avatarUrl),
                MessageType.MANAGER,
                null,
                text,
                link,
                data))
    }

    /**
     * Same payload as sendManagerMessage, but the recipient goes into the destination path, e.g.
     * to "u7" gives "/app/manager/with/u7".
     */
    fun sendManagerMessageTo(to: String,
                             text: String,
                             link: String?,
                             data: String?) {
        val delivery = Delivery(
                channelKey,
                User(userId, username, avatarUrl),
                MessageType.MANAGER,
                null,
                text,
                link,
                data)

        sendDelivery("/app/manager/with/$to", delivery)
    }

    fun sendDirectMessage(to: String,
                          text: String,
                          link: String?,
                          data: String?) {
        publishDirect(to, Delivery(
                channelKey,
                User(userId, username, avatarUrl),
                MessageType.DM,
                null,
                text,
                link,
                data))
    }

    /**
     * Unlike sendDelivery, the destination is fixed at /app/dm and the recipient travels in a
     * "receiver" header.
     */
    private fun publishDirect(to: String, delivery: Delivery) {
        val body = toJson(delivery)
        sendFrame(StompMessage(
                "SEND",
                listOf(
                        StompHeader("destination", "/app/dm"),
                        StompHeader("content-type", "application/json"),
                        StompHeader("receiver", to)
                ),
                body
        ))
    }

    private fun sendDelivery(destination: String, delivery: Delivery) {
        val body = toJson(delivery)
        sendFrame(StompMessage(
                "SEND",
                listOf(
                        StompHeader("destination", destination),
                        StompHeader("content-type", "application/json")
                ),
                body
        ))
    }

    private fun toJson(delivery: Delivery): String {
        return Jsons.gson().toJson(delivery)
    }

    private fun sendFrame(frame: StompMessage) {
        // Frames are dropped while the state is not CONNECTED and reported with code 80205;
        // calling sendChat during the handshake, for example, reports "server is not connected:
        // state = CONNECTING".
        if (!state.isConnected()) {
            listener?.onError(80205, "server is not connected: state = $state")
            return
        }

        // Only errors from the send are acted on; they reach the listener through handleSendError
        // with code 80204.
        connectSubscriptions?.add(stompClient.send(frame).subscribe({ noop() }, { handleSendError(it) }))
    }

    private fun noop() {}

    private fun handleLifecycle(event: LifecycleEvent) {
        when (event.type) {
            LifecycleEvent.Type.OPENED -> {
                state = ConnectionState.CONNECTED
                listener?.onConnected()
            }
            // resetSubscriptions disposes connectSubscriptions, which holds this lifecycle
            // subscription, so after a close no further lifecycle events arrive until connect()
            // subscribes again.
            LifecycleEvent.Type.CLOSED -> {
                resetSubscriptions()
                state = ConnectionState.DISCONNECTED
                listener?.onDisconnected()
            }
            LifecycleEvent.Type.ERROR -> {
                // ERROR counts as idle, so connect() can be retried without calling disconnect()
                // first; that retry replaces this lifecycle subscription.
                state = ConnectionState.ERROR
                listener?.onError(80200, event.message)
            }
            else -> {
                FlipFlopLog.debug("LifecycleEvent: ${event.type}-${event.message}")
            }
        }
    }

    private fun handleMessageFrame(frame: StompMessage) {
        if (frame.stompCommand == "ERROR") {
            // The header is read as "MESSAGE", and an empty string is passed when it is absent.
            listener?.onError(80202, frame.findHeader("MESSAGE") ?: "")
        } else {
            try {
                val delivery = parseDelivery(frame.payload)
                FlipFlopLog.debug("FlipFlopLite: message_type = ${delivery.messageType}")
                listener?.onReceived(delivery.toFFMessage())
            } catch (e: JsonParseException) {
                FlipFlopLog.error("Error: ${frame.payload}")
            }
        }
    }

    private fun handleSubscriptionError(e: Throwable) {
        listener?.onError(80203, e.localizedMessage ?: "")
    }

    private fun handleSendError(e: Throwable) {
        listener?.onError(80204, e.localizedMessage ?: "")
    }

    private fun logLifecycleError(e: Throwable) {
        FlipFlopLog.error("LifecycleEvent error: ${e.localizedMessage}")
    }

    /**
     * Every frame on the topic goes to handleMessageFrame, and a stream failure goes to the
     * listener as code 80203.
     */
    private fun subscribe(path: String) {
        val topic = path

        stompClient.topic(topic)
                .subscribe({ handleMessageFrame(it) }, { handleSubscriptionError(it) })
                .let { topicSubscriptions?.add(it) }
    }

    private fun parseDelivery(payload: String): Delivery {
        return Jsons.gson().fromJson(payload, Delivery::class.java)
    }

    /**
     * Both bags are replaced rather than cleared, because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private fun resetSubscriptions() {
        topicSubscriptions?.dispose()
        topicSubscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()

        connectSubscriptions?.dispose()
        connectSubscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()
    }
}
