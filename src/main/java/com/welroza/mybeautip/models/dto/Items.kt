/*
 * Converts an FFMessage into a LiveChat, returning null when any step of the conversion throws.
 */
package com.welroza.mybeautip.models.dto

import com.welroza.flipflop.FFMessage
import com.welroza.flipflop.FFMessageType
import com.welroza.mybeautip.models.entity.ChatCreatedBy
import com.welroza.mybeautip.models.entity.LiveChat
import com.welroza.mybeautip.models.entity.LiveChatOwner
import com.welroza.mybeautip.models.entity.LiveViewerType
import address.search.GsonProvider

fun FFMessage.toLiveChat(): LiveChat? {
    // The data JSON is parsed only for the author's viewer type; missing or bad JSON leaves owner
    // null, and the type then falls back to MEMBER.
    val owner = try { GsonProvider.gsonSnakeCase.fromJson(data, LiveChatOwner::class.java) } catch (ignore: Exception) { null }
    return try {
        // A null or non-numeric messageId throws here, and the outer catch turns that into a null
        // result.
        val id = messageId!!.toLong()
        val message = message
        val hidden = meta?.hidden == true
        // Only MESSAGE-type messages get an author; every other type gets a null createdBy.
        val createdBy = when(messageType == FFMessageType.MESSAGE)
        {
            true -> {
                val userId = userId.toLong()
                val username = username
                val profileUrl = profileUrl ?: ""
                val type = owner?.type ?: LiveViewerType.MEMBER

                ChatCreatedBy(userId, username, profileUrl, type)
            }
            else -> null
        }
        val customType = customType

        LiveChat(id, message, false, hidden, false, createdBy, customType)
    }
    catch(ignore: Exception) { null }
}
