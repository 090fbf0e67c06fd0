package app.chat

import com.google.gson.m_2
import com.welroza.flipflop.api.util.Jsons
import com.welroza.flipflop.rtc.Delivery
import com.welroza.flipflop.rtc.MessageType
import com.welroza.flipflop.rtc.User
import dg.w_2
import fg.b_2
import fg.c_2
import flipflop.sdk.FlipFlopLog

/**
 * Codes sent to the listener: 80200 for a lifecycle error, 80202 for an ERROR frame, 80203 for a
 * subscription failure, 80204 for a failed send and 80205 for a send attempted while not
 * CONNECTED.
 */
class FlipFlopLiteClient(
        private val stompClient: w_2,
        private val appId: String,
        private val channelKey: String,
        private val token: String,
        private val userId: String,
        private val username: String,
        private val avatarUrl: String?,
        private val snakeEnabled: Boolean,
        private val subscribeManager: Boolean
) {
    enum class ConnectionState {
        NONE, CONNECTING, CONNECTED, DISCONNECTED, ERROR;

        fun isConnected(): Boolean {
            return this == CONNECTED
        }

        fun isConnecting(): Boolean {
            return this == CONNECTING
        }

        /**
         * NONE, DISCONNECTED and ERROR count as idle. connect proceeds only from these.
         */
        fun isIdle(): Boolean {
            return !isConnecting() && !isConnected()
        }
    }

    private var connectSubscriptions: ah.a_2? = null
    private var topicSubscriptions: ah.a_2? = null
    private var listener: ConnectionListener? = null
    private var state: ConnectionState = ConnectionState.NONE

    fun setListener(listener: ConnectionListener?) {
        this.listener = listener
    }

    fun connect() {
        // A second call while CONNECTING or CONNECTED is only logged, so at most one connect
        // attempt is in flight.
        if (!state.isIdle()) {
            FlipFlopLog.instance.info("already connected, ignore")
            return
        }

        // This must come before the lifecycle subscription. After disconnect, connectSubscriptions
        // is null, and the ?.c call would then drop the handle.
        resetSubscriptions()

        this.stompClient.R()
                .q(uh.a_2.a())
                .m({ handleLifecycle(it) }, { logLifecycleError(it) })
                .let { connectSubscriptions?.c(it) }

        val headers = mutableListOf(
                b_2("token", token),
                b_2("appid", appId),
                b_2("userid", userId),
                b_2("username", username)
        )

        // The avatar header is sent only when avatarUrl is non-null, and snake only when
        // snakeEnabled is set.
        avatarUrl?.let {
            headers.add(b_2("avatar", it))
        }
        if (snakeEnabled) {
            headers.add(b_2("snake", "20120507"))
        }

        // CONNECTING is set before v(headers). Only an OPENED event moves it to CONNECTED, so
        // sends fail with 80205 until then.
        state = ConnectionState.CONNECTING
        stompClient.v(headers)
    }

    fun subscribeTopics() {
        // With channelKey "c1" and userId "u7" these are "/topic/dm/c1/user/u7" and
        // "/topic/chat/c1". "/topic/manager/c1" is added only when subscribeManager is set.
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
        // state is not changed here. It keeps its value until a CLOSED event arrives, so an
        // immediate connect may still be ignored.
        this.stompClient.r()

        if (topicSubscriptions != null) {
            clearTopicSubscriptions()
        }

        connectSubscriptions?.dispose()
        connectSubscriptions = null
    }

    fun clearTopicSubscriptions() {
        topicSubscriptions?.dispose()
        topicSubscriptions = null
    }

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

        // For to "u9" the destination is "/app/manager/with/u9".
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
     * Direct messages always go to "/app/dm". The recipient travels in the "receiver" header, not
     * in the path.
     */
    private fun publishDirect(to: String, delivery: Delivery) {
        val body = toJson(delivery)
        sendFrame(c_2(
                "SEND",
                listOf(
                        b_2("destination", "/app/dm"),
                        b_2("content-type", "application/json"),
                        b_2("receiver", to)
                ),
                body
        ))
    }

    private fun sendDelivery(destination: String, delivery: Delivery) {
        val body = toJson(delivery)
        sendFrame(c_2(
                "SEND",
                listOf(
                        b_2("destination", destination),
                        b_2("content-type", "application/json")
                ),
                body
        ))
    }

    private fun toJson(delivery: Delivery): String {
        return Jsons.gson().t(delivery)
    }

    private fun sendFrame(frame: c_2) {
        // Refused frames never reach stompClient. The error text reads, for example, "server is
        // not connected: state = CONNECTING".
        if (!state.isConnected()) {
            listener?.onError(80205, "server is not connected: state = $state")
            return
        }

        connectSubscriptions?.c(stompClient.I(frame).l({ noop() }, { handleSendError(it) }))
    }

    private fun noop() {}

    private fun handleLifecycle(event: fg.a_2) {
        // Other event kinds are only logged and leave state unchanged.
        when (event.d()) {
            fg.a_2.a_3.OPENED -> {
                state = ConnectionState.CONNECTED
                listener?.onConnected()
            }
            fg.a_2.a_3.CLOSED -> {
                // Both subscription sets are replaced, so topic handles from before the close are
                // no longer held here.
                resetSubscriptions()
                state = ConnectionState.DISCONNECTED
                listener?.onDisconnected()
            }
            fg.a_2.a_3.ERROR -> {
                state = ConnectionState.ERROR
                listener?.onError(80200, event.c())
            }
            else -> {
                FlipFlopLog.instance.debug("LifecycleEvent: ${event.d()}-${event.c()}")
            }
        }
    }

    private fun handleMessageFrame(frame: c_2) {
        if (frame.e() == "ERROR") {
            // The header is read as "MESSAGE". If it is absent, the listener gets an empty string.
            listener?.onError(80202, frame.b("MESSAGE") ?: "")
        } else {
            try {
                val delivery = parseDelivery(frame.a())
                FlipFlopLog.instance.debug("FlipFlopLite: message_type = ${delivery.messageType}")
                listener?.onReceived(delivery.toFFMessage())
            } catch (e: m_2) {
                FlipFlopLog.instance.error("Error: ${frame.a()}")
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
        FlipFlopLog.instance.error("LifecycleEvent error: ${e.localizedMessage}")
    }

    private fun subscribe(path: String) {
        val topic = path

        // The handle is kept only while topicSubscriptions is non-null, that is, after connect and
        // before disconnect or clearTopicSubscriptions.
        stompClient.J(topic)
                .m({ handleMessageFrame(it) }, { handleSubscriptionError(it) })
                .let { topicSubscriptions?.c(it) }
    }

    private fun parseDelivery(payload: String): Delivery {
        return Jsons.gson().k(payload, Delivery::class.java)
    }

    private fun resetSubscriptions() {
        topicSubscriptions?.dispose()
        topicSubscriptions = ah.a_2()

        connectSubscriptions?.dispose()
        connectSubscriptions = ah.a_2()
    }
}
