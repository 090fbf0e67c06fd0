/*
 * Holds a live stream id and whether chatting is allowed.
 */
package com.welroza.mybeautip.models.entity

data class LiveChatResponse(val liveId: Long, val canChat: Boolean)
