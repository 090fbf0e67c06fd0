/*
 * Holds one real-time channel event as an immutable value and converts it into either an FFMessage
 * or a Gossip.GroupMessage. Both conversions read the same fields. Each fills null fields in its
 * own way. Both prefer the privately settable numeric messageId2 over the string messageId when it
 * is present.
 */
package com.welroza.flipflop.rtc

import com.welroza.flipflop.Attachment
import com.welroza.flipflop.FFMessage
import com.welroza.flipflop.FFMessageType
import com.welroza.flipflop.MessageMeta
import com.welroza.flipflop.api.model.Gossip
import flipflop.sdk.dateFormatString
import java.util.Date

data class Delivery(
    val channelKey: String,
    val user: User,
    val messageType: MessageType? = null,
    val messageId: String? = null,
    val message: String? = null,
    val customType: String? = null,
    val data: String? = null,
    val createdAt: Date = Date(),
    val attachments: List<Attachment>? = null,
    val totalUserCount: Long = -1L,
    val participantCount: Long = -1L,
    val meta: MessageMeta? = null
) {
    /**
     * Only this class can set it; when non-null it overrides messageId in both conversions.
     */
    var messageId2: Long? = null
        private set

    fun toFFMessage(): FFMessage {
        // A null messageType, or any type not listed, becomes UNKNOWN.
        val type = when (messageType) {
            MessageType.JOIN -> FFMessageType.JOIN
            MessageType.MESSAGE -> FFMessageType.MESSAGE
            MessageType.LEAVE -> FFMessageType.LEAVE
            MessageType.ADMIN -> FFMessageType.ADMIN
            MessageType.DM -> FFMessageType.DM
            MessageType.COMMAND -> FFMessageType.COMMAND
            MessageType.FILE -> FFMessageType.FILE
            else -> FFMessageType.UNKNOWN
        }

        // A null username becomes "no-username", and a null message, data or customType becomes an
        // empty string. The counts pass through unchanged, so unset ones stay -1.
        return FFMessage(
            "0",
            channelKey,
            type,
            user.id,
            user.username ?: "no-username",
            user.avatar,
            message ?: "",
            data ?: "",
            customType ?: "",
            messageId2?.toString() ?: messageId,
            null,
            createdAt = createdAt,
            participantCount = participantCount,
            totalWatchCount = totalUserCount,
            attachments = attachments ?: emptyList(),
            meta = meta
        )
    }

    fun toGroupMessage(): Gossip.GroupMessage {
        // Only MESSAGE and FILE keep their type here; JOIN, DM, ADMIN, other types and null all
        // become UNKNOWN.
        val messageTypeString = when (messageType) {
            MessageType.MESSAGE -> Gossip.MessageType.MESSAGE
            MessageType.FILE -> Gossip.MessageType.FILE
            else -> Gossip.MessageType.UNKNOWN
        }

        val user = Gossip.User(user.id, user.username, user.avatar)
        // The id is messageId2, else messageId parsed as Long, else 0. For example, "42" gives 42,
        // and non-numeric text throws NumberFormatException. Unlike toFFMessage, customType, data
        // and attachments stay nullable.
        return Gossip.GroupMessage(
            channelKey,
            user,
            messageId2 ?: messageId?.toLong() ?: 0,
            messageTypeString,
            message ?: "",
            customType,
            data,
            createdAt.dateFormatString(),
            attachments
        )
    }
}
