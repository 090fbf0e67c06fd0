package app.chat

import com.google.gson.m_2
import com.welroza.flipflop.FFMessage
import com.welroza.flipflop.FFMessageType
import com.welroza.flipflop.FFStat
import com.welroza.flipflop.FFUser
import com.welroza.flipflop.FFUserInfo
import com.welroza.flipflop.api.util.Jsons
import com.welroza.flipflop.rtc.Delivery
import com.welroza.flipflop.rtc.MessageType
import com.welroza.flipflop.rtc.User
import dg.StompClient
import fg.LifecycleEvent
import fg.StompHeader
import fg.StompMessage
import ah.CompositeDisposable
import uh.a_2
import log.SdkLog
import java.util.Date

class StompChatClient(
    private val stompClient: StompClient,
    private val channelKey: String,
    user: FFUser,
    private var token: String,
    private val isManager: Boolean
) : MessageClient {
    /**
     * Assigned in init, so it is set before any method can read it.
     */
    private lateinit var user0: User
    private val topicSubscriptions = CompositeDisposable()
    private val connectSubscriptions = CompositeDisposable()
    private var listener: StatsListener? = null

    init {
        initUser(user.userId, user.userInfo)
    }

    override fun connect() {
        // Errors from the lifecycle stream itself go to ignoreError and are discarded. Only CLOSED
        // and ERROR events reach the listener, through onConnectionState.
        connectSubscriptions.c(stompClient.R()
            .q(a_2.a())
            .m(
                { onConnectionState(it) },
                { ignoreError(it) }))
        // isManager picks the header set; the two sets differ only by the snake header.
        stompClient.v(if (isManager) buildManagerConnectHeaders() else buildConnectHeaders())
    }

    override fun endSession() {
        // Subscribes to the public topic and to the per-user topic keyed by user0.id. Both handles
        // are kept in topicSubscriptions.
        val d1 = stompClient.J("/topic/chat/" + channelKey)
            .m(
                { onChatFrame(it) },
                { onChatError(it) })
        val d2 = stompClient.J("/topic/dm/" + channelKey + "/user/" + user0.id)
            .m(
                { onDmFrame(it) },
                { onDmError(it) })
        topicSubscriptions.c(d1)
        topicSubscriptions.c(d2)
    }

    override fun setListener(listener: StatsListener?) {
        this.listener = listener
    }

    override fun startSession() {
        topicSubscriptions.dispose()
    }

    override fun disconnect() {
        stompClient.r()
        connectSubscriptions.dispose()
    }

    override fun sendMessage(item: FFMessage) {
        val delivery: Delivery
        when (item.messageType) {
            FFMessageType.MESSAGE ->
                delivery = Delivery(channelKey, user0, MessageType.MESSAGE, null, item.message,
                    item.customType, item.data, Date())
            FFMessageType.DM -> {
                delivery = Delivery(channelKey, user0, MessageType.DM, null, item.message,
                    item.customType, item.data, Date())
                // A DM with a null receiver returns without sending, throwing or calling the
                // listener.
                item.receiver?.let {
                    sendDirect(delivery, it)
                }
                return
            }
            FFMessageType.COMMAND ->
                delivery = Delivery(channelKey, user0, MessageType.COMMAND, null, item.message,
                    item.customType, item.data, Date())
            else -> {
                // Any other FFMessageType throws to the caller instead of being sent.
                throw UnsupportedOperationException("User cannot send message which type is "
                        + item.messageType)
            }
        }
        sendToChat(delivery)
    }

    private fun sendToChat(delivery: Delivery) {
        val msg = Jsons.gson().t(delivery)
        val send = StompMessage("SEND", listOf(
            StompHeader("destination", "/app/chat"),
            StompHeader("content-type", "application/json")
        ), msg)
        // Success does nothing; a failure reports 50002. The subscription shares
        // connectSubscriptions with the lifecycle one, so disconnect disposes both.
        connectSubscriptions.c(stompClient.I(send)
            .l(
                { onSendComplete() },
                { onSendError(it) }
            ))
    }

    private fun sendDirect(delivery: Delivery, receiver: String) {
        val msg = Jsons.gson().t(delivery)
        val send = StompMessage("SEND", listOf(
            StompHeader("destination", "/app/dm"),
            StompHeader("content-type", "application/json"),
            StompHeader("receiver", receiver)
        ), msg)
        connectSubscriptions.c(stompClient.I(send)
            .l(
                { onDmSendComplete() },
                { onDmSendError(it) }
            ))
    }

    private fun onChatFrame(frame: StompMessage) {
        SdkLog.instance.debug(frame.payload)
        // A payload whose parse throws m_2 is dropped without any listener callback.
        try {
            val delivery = Jsons.gson().k(frame.payload, Delivery::class.java) as Delivery
            // JOIN and LEAVE also push an FFStat built from participantCount and totalUserCount.
            // BLOCK and DM frames on the public topic never reach the listener; DMs are handled by
            // onDmFrame.
            when (delivery.messageType) {
                MessageType.JOIN, MessageType.LEAVE -> {
                    listener?.onReceived(delivery.toFFMessage())
                    listener?.onStatistics(FFStat(delivery.participantCount.toInt(), delivery.totalUserCount.toInt()))
                }
                MessageType.BLOCK, MessageType.DM -> {}
                else -> listener?.onReceived(delivery.toFFMessage())
            }
        } catch (e: m_2) {}
    }

    private fun onDmFrame(frame: StompMessage) {
        SdkLog.instance.debug(frame.payload)
        try {
            val delivery = Jsons.gson().k(frame.payload, Delivery::class.java) as Delivery
            when (delivery.messageType) {
                // Only DM and ADMIN frames on the per-user topic reach the listener; other types
                // are dropped.
                MessageType.DM, MessageType.ADMIN -> listener?.onReceived(delivery.toFFMessage())
                else -> {}
            }
        } catch (e: m_2) {}
    }

    /**
     * A subscription error on either topic reports 50003.
     */
    private fun onChatError(e: Throwable) {
        listener?.onError(50003, e.localizedMessage ?: "")
    }

    private fun onDmError(e: Throwable) {
        listener?.onError(50003, e.localizedMessage ?: "")
    }

    private fun onConnectionState(event: LifecycleEvent) {
        // CLOSED reports 50004 and ERROR reports 50000. Other lifecycle events are ignored. A
        // missing cause becomes an empty message.
        when (event.d()) {
            LifecycleEvent.Type.CLOSED -> {
                SdkLog.instance.debug("Stomp connection closed: ${event.a()?.localizedMessage}")
                listener?.onError(50004, event.a()?.localizedMessage ?: "")
            }
            LifecycleEvent.Type.ERROR -> {
                SdkLog.instance.debug("Stomp connection closed with error: ${event.a()?.localizedMessage}")
                listener?.onError(50000, event.a()?.localizedMessage ?: "")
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
        // A missing name becomes "no name" and a missing avatar an empty string, so the header
        // values are never null.
        user0 = User(userId, userInfo.userName ?: "no name", userInfo.userAvatarUrl ?: "")
    }

    private fun ignoreError(e: Throwable) {
    }

    companion object
}
