/*
 * Runs one chat channel over a STOMP client: connect() watches lifecycle events and opens the
 * socket with token and user headers, then startSession() subscribes to the channel's chat topic
 * and to this user's DM topic. Incoming frames are parsed from JSON into Delivery objects,
 * filtered by type and handed to the listener. Outgoing FFMessages become Delivery JSON sent to
 * /app/chat or /app/dm. Failures reach the listener only as numeric codes, and endSession and
 * disconnect dispose separate groups of subscriptions.
 */
package app.chat

import com.google.gson.JsonParseException
import com.welroza.flipflop.FFMessage
import com.welroza.flipflop.FFMessageType
import com.welroza.flipflop.FFStat
import com.welroza.flipflop.FFUser
import com.welroza.flipflop.FFUserInfo
import com.welroza.flipflop.api.util.Jsons
import com.welroza.flipflop.rtc.Delivery
import com.welroza.flipflop.rtc.MessageType
import com.welroza.flipflop.rtc.User
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import flipflop.sdk.FlipFlopLog
import java.util.Date

class StompChatClient(
    private val stompClient: StompClient,
    private val channelKey: String,
    user: FFUser,
    private var token: String,
    private val isManager: Boolean
) : MessageClient {
    /**
     * Set once in init from the FFUser; it supplies the sender on every Delivery, the id in the DM
     * topic and the connect header values.
     */
    private lateinit var user0: User
    private val topicSubscriptions = CompositeDisposable()
    /**
     * Holds the lifecycle subscription and every send subscription, so disconnect() also disposes
     * sends still in flight; clear() leaves the composite usable for a later connect().
     */
    private val connectSubscriptions = CompositeDisposable()
    /**
     * Frames and errors that arrive while this is null are dropped.
     */
    private var listener: StatsListener? = null

    init {
        initUser(user.userId, user.userInfo)
    }

    override fun connect() {
        connectSubscriptions.add(stompClient.lifecycle()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onConnectionState(it) },
                { ignoreError(it) }))
        stompClient.connect(if (isManager) buildManagerConnectHeaders() else buildConnectHeaders())
    }

    override fun startSession() {
        val d1 = stompClient.topic("/topic/chat/" + channelKey)
            .subscribe(
                { onChatFrame(it) },
                { onChatError(it) })
        val d2 = stompClient.topic("/topic/dm/" + channelKey + "/user/" + user0.id)
            .subscribe(
                { onDmFrame(it) },
                { onDmError(it) })
        topicSubscriptions.add(d1)
        topicSubscriptions.add(d2)
    }

    override fun setListener(listener: StatsListener?) {
        this.listener = listener
    }

    override fun endSession() {
        // clear() disposes both topic subscriptions but keeps the connection, so startSession()
        // can subscribe again later.
        topicSubscriptions.clear()
    }

    override fun disconnect() {
        stompClient.disconnect()
        connectSubscriptions.clear()
    }

    override fun sendMessage(item: FFMessage) {
        val delivery: Delivery
        // DM returns early, so it never reaches /app/chat. A DM whose receiver is null is dropped
        // without error, and any type other than MESSAGE, DM or COMMAND throws
        // UnsupportedOperationException.
        when (item.messageType) {
            FFMessageType.MESSAGE ->
                delivery = Delivery(channelKey, user0, MessageType.MESSAGE, null, item.message,
                    item.customType, item.data, Date())
            FFMessageType.DM -> {
                delivery = Delivery(channelKey, user0, MessageType.DM, null, item.message,
                    item.customType, item.data, Date())
                item.receiver?.let {
                    sendDirect(delivery, it)
                }
                return
            }
            FFMessageType.COMMAND ->
                delivery = Delivery(channelKey, user0, MessageType.COMMAND, null, item.message,
                    item.customType, item.data, Date())
            else -> {
                throw UnsupportedOperationException("User cannot send message which type is "
                        + item.messageType)
            }
        }
        sendToChat(delivery)
    }

    private fun sendToChat(delivery: Delivery) {
        // Gson serializes the whole Delivery as the frame body; only send failures are reported,
        // as code 50002.
        val msg = Jsons.gson().toJson(delivery)
        val send = StompMessage("SEND", listOf(
            StompHeader("destination", "/app/chat"),
            StompHeader("content-type", "application/json")
        ), msg)
        connectSubscriptions.add(stompClient.send(send)
            .subscribe(
                { onSendComplete() },
                { onSendError(it) }
            ))
    }

    private fun sendDirect(delivery: Delivery, receiver: String) {
        val msg = Jsons.gson().toJson(delivery)
        // Same frame as sendToChat, but sent to /app/dm with the target in a receiver header.
        val send = StompMessage("SEND", listOf(
            StompHeader("destination", "/app/dm"),
            StompHeader("content-type", "application/json"),
            StompHeader("receiver", receiver)
        ), msg)
        connectSubscriptions.add(stompClient.send(send)
            .subscribe(
                { onDmSendComplete() },
                { onDmSendError(it) }
            ))
    }

    private fun onChatFrame(frame: StompMessage) {
        FlipFlopLog.debug(frame.payload)
        // A payload whose parse throws JsonParseException is dropped without any listener callback.
        try {
            val delivery = Jsons.gson().fromJson(frame.payload, Delivery::class.java) as Delivery
            // JOIN and LEAVE also report participant and total counts. BLOCK and DM are ignored
            // here, since onDmFrame handles DMs from the DM topic.
            when (delivery.messageType) {
                MessageType.JOIN, MessageType.LEAVE -> {
                    listener?.onReceived(delivery.toFFMessage())
                    listener?.onStatistics(FFStat(delivery.participantCount.toInt(), delivery.totalUserCount.toInt()))
                }
                MessageType.BLOCK, MessageType.DM -> {}
                else -> listener?.onReceived(delivery.toFFMessage())
            }
        } catch (e: JsonParseException) {}
    }

    private fun onDmFrame(frame: StompMessage) {
        FlipFlopLog.debug(frame.payload)
        try {
            val delivery = Jsons.gson().fromJson(frame.payload, Delivery::class.java) as Delivery
            when (delivery.messageType) {
                // Only DM and ADMIN frames reach the listener from this topic; anything else is
                // discarded.
                MessageType.DM, MessageType.ADMIN -> listener?.onReceived(delivery.toFFMessage())
                else -> {}
            }
        } catch (e: JsonParseException) {}
    }

    private fun onChatError(e: Throwable) {
        // A subscription failure on either topic reports 50003, with empty text when the exception
        // has no message.
        listener?.onError(50003, e.localizedMessage ?: "")
    }

    private fun onDmError(e: Throwable) {
        listener?.onError(50003, e.localizedMessage ?: "")
    }

    private fun onConnectionState(event: LifecycleEvent) {
        // CLOSED maps to 50004 and ERROR to 50000; other lifecycle types, such as OPENED, produce
        // no callback.
        when (event.type) {
            LifecycleEvent.Type.CLOSED -> {
                FlipFlopLog.debug("Stomp connection closed: ${event.exception?.localizedMessage}")
                listener?.onError(50004, event.exception?.localizedMessage ?: "")
            }
            LifecycleEvent.Type.ERROR -> {
                FlipFlopLog.debug("Stomp connection closed with error: ${event.exception?.localizedMessage}")
                listener?.onError(50000, event.exception?.localizedMessage ?: "")
            }
            else -> {}
        }
    }

    private fun onSendComplete() {}

    private fun onSendError(e: Throwable) {
        listener?.onError(50002, e.localizedMessage ?: "")
    }

    private fun onDmSendComplete() {}

    private fun onDmSendError(e: Throwable) {
        listener?.onError(50002, e.localizedMessage ?: "")
    }

    private fun buildConnectHeaders(): List<StompHeader> {
        return listOf(
            StompHeader("token", token),
            StompHeader("username", user0.username),
            StompHeader("avatar", user0.avatar)
        )
    }

    // Manager connections carry an extra "snake" header.
    private fun buildManagerConnectHeaders(): List<StompHeader> {
        return listOf(
            StompHeader("token", token),
            StompHeader("username", user0.username),
            StompHeader("avatar", user0.avatar),
            StompHeader("snake", "YOUR_SNAKE_VALUE")
        )
    }

    private fun initUser(userId: String, userInfo: FFUserInfo) {
        // A missing user name becomes "no name" and a missing avatar becomes an empty string, so
        // the connect header values are never null.
        user0 = User(userId, userInfo.userName ?: "no name", userInfo.userAvatarUrl ?: "")
    }

    /**
     * Errors on the lifecycle stream itself are swallowed; connection problems surface only
     * through CLOSED and ERROR events.
     */
    private fun ignoreError(e: Throwable) {
    }

    companion object
}
