/*
 * A chat message record in which every field has a default, so callers such as FFLivePlayer set
 * only what they need. An unset sender reads as "guest", and the counts start at zero. As a data
 * class, two messages are equal only when all their fields match.
 */
package com.welroza.flipflop

import java.util.Date

data class FFMessage(
        val id: String = "0",
        val channelKey: String = "",
        val messageType: FFMessageType = FFMessageType.MESSAGE,
        val userId: String = "guest",
        val username: String = "guest",
        val profileUrl: String? = null,
        val message: String = "",
        val data: String = "",
        val customType: String = "",
        val messageId: String? = null,
        val receiver: String? = null,
        val createdAt: Date? = null,
        val participantCount: Long = 0,
        val totalWatchCount: Long = 0,
        val attachments: List<Attachment> = listOf(),
        val meta: MessageMeta? = null
)
