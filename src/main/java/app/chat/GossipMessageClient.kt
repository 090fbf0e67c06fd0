package app.chat

import com.google.gson.m_2
import com.welroza.flipflop.FFUser
import com.welroza.flipflop.api.model.Gossip
import com.welroza.flipflop.api.util.Jsons
import com.welroza.flipflop.rtc.Delivery
import dg.w_2
import fg.b_2
import fg.c_2
import flipflop.sdk.FlipFlopLog

/**
 * Relays events to the listener with its own codes: 60000 for an ERROR frame or a subscribe
 * failure, 60001 for a failed send, 60003 for a connection error and 60004 for a missed server
 * heartbeat. With no listener set, all of them are dropped.
 */
class GossipMessageClient(
        private val stompClient: w_2,
        private val token: String,
        private val appId: String,
        private val user: FFUser
) {
    private val connectSubscriptions = ah.a_2()
    private val requestSubscriptions = ah.a_2()
    private var listener: SessionListener? = null

    fun setListener(listener: SessionListener?) {
        this.listener = listener
    }

    /**
     * connectId is not sent to the server. It is only passed back through onConnected and
     * onDisconnected, so the caller can match those events to this call.
     */
    fun connect(connectId: Long) {
        requestSubscriptions.e()

        val headers = listOf(
                b_2("token", token),
                b_2("appid", appId),
                b_2("userid", user.userId),
                b_2("username", user.userInfo.userName),
                b_2("avatar", user.userInfo.userAvatarUrl)
        )

        // Status handling is attached before v(headers), so the handler is already in place when
        // the connection is opened.
        stompClient.R()
                .q(uh.a_2.a())
                .m({ handleStatus(connectId, it) }, { ignoreError(it) })
                .let {
                    requestSubscriptions.c(it)
                }

        stompClient.v(headers)
    }

    fun disconnect() {
        connectSubscriptions.dispose()
        requestSubscriptions.dispose()

        stompClient.r()
    }

    fun subscribeUserTopic() {
        // Runs the same step as unsubscribeUser before subscribing again.
        connectSubscriptions.e()

        // For appId "a1" and user "u7" this is "/topic/group/a1/users/u7".
        val topic: String = userTopicPath(appId, user.userId)

        stompClient.J(topic)
                .m({ handleFrame(it) }, { handleSubscribeError(it) })
                .let { connectSubscriptions.c(it) }
    }

    fun unsubscribeUser() {
        connectSubscriptions.e()
    }

    fun sendMessage(messageRequest: Gossip.MessageRequest) {
        // An m_2 thrown while building or sending is swallowed, and the message is dropped with no
        // listener callback. Failures reported later by the send go to handleSendError instead.
        try {
            sendFrame(roomPath(appId, messageRequest.roomId),
                    Jsons.gson().t(Gossip.MessageRequest0(
                            Gossip.User(user.userId, user.userInfo.userName, user.userInfo.userAvatarUrl), messageRequest)
                    ))
        } catch (ignored: m_2) {}
    }

    fun sendCommand(request: Gossip.CommandRequest) {
        try {
            sendFrame(commandPath(appId),
                    Jsons.gson().t(
                            Gossip.GroupCommand(user.userId, request.roomId, request.messageId, request.commandType)
                    ))
        } catch (ignored: m_2) {}
    }

    private fun sendFrame(destination: String, body: String) {
        val frame = c_2("SEND", buildHeaders(destination), body)
        // The send handle goes into requestSubscriptions, which disconnect disposes along with the
        // status handler.
        requestSubscriptions.c(stompClient.I(frame).l({ noop() }, { handleSendError(it) }))
    }

    private fun noop() {
    }

    private fun buildHeaders(destination: String): List<b_2> {
        return listOf(
                b_2("destination", destination),
                b_2("content-type", "application/json"))
    }

    private fun handleStatus(connectId: Long, event: fg.a_2) {
        // Any other event kind is ignored.
        when (event.d()) {
            fg.a_2.a_3.OPENED -> listener?.onConnected(connectId)
            fg.a_2.a_3.ERROR -> {
                FlipFlopLog.instance.debug("GossipMessageClient: closed with error - ${event.a()?.localizedMessage}")
                listener?.onError(60003, "network error")
            }
            fg.a_2.a_3.CLOSED -> {
                FlipFlopLog.instance.debug("GossipMessageClient: connection closed - ${event.a()?.localizedMessage}")
                listener?.onDisconnected(connectId)
            }
            fg.a_2.a_3.FAILED_SERVER_HEARTBEAT -> {
                FlipFlopLog.instance.debug("GossipMessageClient: failed with no heartbeat - ${event.a()?.localizedMessage}")
                listener?.onError(60004, "heartbeat error")
            }
            else -> return
        }
    }

    private fun handleFrame(frame: c_2) {
        // An ERROR frame without a "message" header is reported as an empty string.
        if (frame.e() == "ERROR") {
            frame.b("message").also {
                FlipFlopLog.instance.debug("GossipMessageClient: received error command - $it")
                listener?.onError(60000, it ?: "")
            }
            return
        }

        // A body that fails to parse is logged and dropped, so onReceived is never called for it.
        val delivery = try {
            Jsons.gson().k(frame.a(), Delivery::class.java)
        } catch (e: m_2) {
            FlipFlopLog.instance.debug("GossipMessageClient: json parsing error - ${e.localizedMessage}")
            return
        }
        listener?.onReceived(delivery.toFFMessage())
    }

    private fun handleSubscribeError(e: Throwable) {
        listener?.onError(60000, e.localizedMessage ?: "")
    }

    private fun handleSendError(e: Throwable) {
        listener?.onError(60001, e.localizedMessage ?: "")
    }

    private fun ignoreError(e: Throwable) {}

    private fun userTopicPath(appId: String, userId: String): String {
        return "/topic/group/$appId/users/$userId"
    }

    // group/appId/rooms/roomId
    private fun roomPath(appId: String, roomId: String): String {
        return "/app/group/$appId/rooms/$roomId"
    }

    // group/appId/command
    private fun commandPath(appId: String): String {
        return "/app/group/$appId/command"
    }
}
