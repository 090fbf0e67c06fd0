/*
 * Runs a STOMP connection for group messaging and relays its events to a SessionListener.
 * connect() attaches a lifecycle observer tagged with the caller's connectId and opens the
 * connection with the user's identity headers, and the OPENED and CLOSED callbacks carry that id
 * back. subscribeUserTopic() listens on the user's group topic and turns JSON payloads into
 * Delivery messages, while sendMessage and sendCommand serialize Gossip requests to the room and
 * command destinations. connectSubscriptions holds the user-topic subscription, and
 * requestSubscriptions holds the lifecycle observer and pending sends; both bags are only cleared,
 * never disposed, so they stay usable across reconnects.
 */
package app.chat

import com.google.gson.JsonParseException
import com.welroza.flipflop.FFUser
import com.welroza.flipflop.api.model.Gossip
import com.welroza.flipflop.api.util.Jsons
import com.welroza.flipflop.rtc.Delivery
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.LifecycleEvent
import io.reactivex.rxjava3.schedulers.Schedulers
import ua.naiksoftware.stomp.dto.StompMessage
import flipflop.sdk.FlipFlopLog

class GossipMessageClient(
        private val stompClient: StompClient,
        private val token: String,
        private val appId: String,
        private val user: FFUser
) {
    private val connectSubscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private val requestSubscriptions = io.reactivex.rxjava3.disposables.CompositeDisposable()
    private var listener: SessionListener? = null

    fun setListener(listener: SessionListener?) {
        this.listener = listener
    }

    fun connect(connectId: Long) {
        // Clearing disposes the lifecycle observer of an earlier connect(), so only one
        // handleStatus stream, the one with the latest connectId, stays active.
        requestSubscriptions.clear()

        val headers = listOf(
                StompHeader("token", token),
                StompHeader("appid", appId),
                StompHeader("userid", user.userId),
                StompHeader("username", user.userInfo.userName),
                StompHeader("avatar", user.userInfo.userAvatarUrl)
        )

        // Status handling is attached before connect(headers), so the handler is already in place when
        // the connection is opened.
        stompClient.lifecycle()
                .subscribeOn(Schedulers.io())
                .subscribe({ handleStatus(connectId, it) }, { ignoreError(it) })
                .let {
                    requestSubscriptions.add(it)
                }

        stompClient.connect(headers)
    }

    /**
     * Both bags are cleared before stompClient.disconnect(), so the lifecycle observer is gone by
     * then and this call fires no onDisconnected.
     */
    fun disconnect() {
        connectSubscriptions.clear()
        requestSubscriptions.clear()

        stompClient.disconnect()
    }

    fun subscribeUserTopic() {
        // Clearing first keeps at most one user-topic subscription, so calling this twice does not
        // deliver each message twice.
        connectSubscriptions.clear()

        val topic: String = userTopicPath(appId, user.userId)

        stompClient.topic(topic)
                .subscribe({ handleFrame(it) }, { handleSubscribeError(it) })
                .let { connectSubscriptions.add(it) }
    }

    fun unsubscribeUser() {
        // Drops only the user topic; the connection and its lifecycle observer stay in place.
        connectSubscriptions.clear()
    }

    fun sendMessage(messageRequest: Gossip.MessageRequest) {
        // A JsonParseException thrown while building or sending is swallowed, and the message is dropped with no
        // listener callback. Failures reported later by the send go to handleSendError instead.
        try {
            sendFrame(roomPath(appId, messageRequest.roomId),
                    Jsons.gson().toJson(Gossip.MessageRequest0(
                            Gossip.User(user.userId, user.userInfo.userName, user.userInfo.userAvatarUrl), messageRequest)
                    ))
        } catch (ignored: JsonParseException) {}
    }

    fun sendCommand(request: Gossip.CommandRequest) {
        // Like sendMessage, a JsonParseException drops the command silently; the body carries the
        // user id, room id, message id and command type.
        try {
            sendFrame(commandPath(appId),
                    Jsons.gson().toJson(
                            Gossip.GroupCommand(user.userId, request.roomId, request.messageId, request.commandType)
                    ))
        } catch (ignored: JsonParseException) {}
    }

    private fun sendFrame(destination: String, body: String) {
        val frame = StompMessage("SEND", buildHeaders(destination), body)
        // Each send joins requestSubscriptions, so a later connect() or disconnect() cancels sends
        // that are still pending; send errors are reported with code 60001.
        requestSubscriptions.add(stompClient.send(frame).subscribe({ noop() }, { handleSendError(it) }))
    }

    private fun noop() {
    }

    private fun buildHeaders(destination: String): List<StompHeader> {
        return listOf(
                StompHeader("destination", destination),
                StompHeader("content-type", "application/json"))
    }

    private fun handleStatus(connectId: Long, event: LifecycleEvent) {
        // Only OPENED, ERROR, CLOSED and FAILED_SERVER_HEARTBEAT reach the listener; every other
        // event type is ignored.
        when (event.type) {
            LifecycleEvent.Type.OPENED -> listener?.onConnected(connectId)
            LifecycleEvent.Type.ERROR -> {
                FlipFlopLog.debug("GossipMessageClient: closed with error - ${event.exception?.localizedMessage}")
                listener?.onError(60003, "network error")
            }
            LifecycleEvent.Type.CLOSED -> {
                FlipFlopLog.debug("GossipMessageClient: connection closed - ${event.exception?.localizedMessage}")
                listener?.onDisconnected(connectId)
            }
            LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT -> {
                FlipFlopLog.debug("GossipMessageClient: failed with no heartbeat - ${event.exception?.localizedMessage}")
                listener?.onError(60004, "heartbeat error")
            }
            else -> return
        }
    }

    private fun handleFrame(frame: StompMessage) {
        if (frame.stompCommand == "ERROR") {
            // The header is read as lowercase "message" and reported with code 60000, the same
            // code used for subscription stream errors.
            frame.findHeader("message").also {
                FlipFlopLog.debug("GossipMessageClient: received error command - $it")
                listener?.onError(60000, it ?: "")
            }
            return
        }

        // A payload that fails to parse is logged and skipped, so the listener never receives a
        // partial message.
        val delivery = try {
            Jsons.gson().fromJson(frame.payload, Delivery::class.java)
        } catch (e: JsonParseException) {
            FlipFlopLog.debug("GossipMessageClient: json parsing error - ${e.localizedMessage}")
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
        // For example, appId "a1" and userId "u9" give "/topic/group/a1/users/u9".
        return "/topic/group/$appId/users/$userId"
    }

    // group/appId/rooms/roomId
    private fun roomPath(appId: String, roomId: String): String {
        // For example, appId "a1" and roomId "r2" give "/app/group/a1/rooms/r2".
        return "/app/group/$appId/rooms/$roomId"
    }

    // group/appId/command
    private fun commandPath(appId: String): String {
        return "/app/group/$appId/command"
    }
}
