/*
 * Holds the data shapes for a group messaging API: paged lists of rooms, users and files, rooms
 * and messages, users, and requests to create rooms, invites, users, messages, commands and
 * devices. Two classes with a trailing 0 feed the plain ones. RoomsResponse0.toRoomsResponse turns
 * each GroupRoom0 into a GroupRoom and computes its hasNewMessage flag along the way.
 * MessageRequest0 is built from a User plus a MessageRequest, copying the message fields and
 * leaving out roomId.
 */
package com.welroza.flipflop.api.model

import com.welroza.flipflop.Attachment

object Gossip {
    class RoomsResponse(
        val size: Int,
        val number: Int,
        val totalElements: Long,
        val content: List<GroupRoom>
    )

    class RoomsResponse0(
        val size: Int,
        val number: Int,
        val totalElements: Long,
        val content: List<GroupRoom0>
    ) {
        /**
         * Copies the paging fields unchanged and converts every room with toGroupRoom, keeping the
         * list order.
         */
        fun toRoomsResponse() = RoomsResponse(size, number, totalElements, content.map { it.toGroupRoom() })
    }

    class MessagesResponse(
        val content: List<GroupMessage>
    )

    class UsersResponse(
        val size: Int,
        val number: Int,
        val totalElements: Long,
        val content: List<User>
    )

    // content holds the group files of this page
    class FilesResponse(
        val size: Int,
        val number: Int,
        val totalElements: Long,
        val content: List<GroupFile>
    )

    class CreateRoomResponse(
        val roomId: String,
        val roomType: String,
        val title: String,
        val owner: User,
        val createdAt: String
    )

    /**
     * Being a data class, two users are equal when id, username and avatar all match; username and
     * avatar may be null.
     */
    data class User(
        val id: String,
        val username: String?,
        val avatar: String?
    )

    /**
     * Differs from GroupRoom only in holding the raw lastAccess number instead of the derived
     * hasNewMessage flag.
     */
    class GroupRoom0(
        val roomId: String,
        val roomType: String,
        val owner: User,
        val lastMessage: LastMessage? = null,
        val lastAccess: Long,
        val createdAt: String,
        val title: String
    ) {
        /**
         * hasNewMessage is true when lastAccess is below the last message's id. With messageId 12
         * and lastAccess 10 it is true; with lastAccess 12 it is false. With no lastMessage the id
         * counts as 0, so only a negative lastAccess would give true.
         */
        fun toGroupRoom() = GroupRoom(roomId,
                roomType, owner, lastMessage, lastAccess < (lastMessage?.messageId ?: 0L), createdAt, title)
    }

    class GroupRoom(
        val roomId: String,
        val roomType: String,
        val owner: User,
        val lastMessage: LastMessage? = null,
        val hasNewMessage: Boolean,
        val createdAt: String,
        val title: String
    )

    /**
     * customType and data default to null, while attachments is nullable but defaults to an empty
     * list.
     */
    class GroupMessage(
        val roomId: String,
        val user: User,
        val messageId: Long,
        val messageType: MessageType,
        val message: String,
        val customType: String? = null,
        val data: String? = null,
        val createdAt: String,
        val attachments: List<Attachment>? = emptyList()
    )

    class LastMessage(
        val messageType: MessageType,
        val messageId: Long,
        val message: String,
        val user: User,
        val createdAt: String
    )

    class GroupFile(
        val attachments: List<Attachment>,
        val createdAt: String
    )

    enum class MessageType {
        MESSAGE,
        FILE,
        UNKNOWN
    }

    class CreateRoomRequest(
        val roomType: String,
        val owner: User,
        val members: List<User>
    )

    class CreateInviteRequest(
        val members: List<String>
    )

    class CreateUserRequest(
        val id: String,
        val username: String,
        val avatar: String?
    )

    /**
     * Carries the same message content as MessageRequest but names the sending user and has no
     * roomId.
     */
    class MessageRequest0(val user: User,
                          val message: String,
                          val customType: String? = null,
                          val data: String? = null,
                          val attachments: List<Attachment>? = null) {
        /**
         * Takes message, customType, data and attachments from the request; the request's roomId
         * is not kept.
         */
        constructor(user: User, messageRequest: MessageRequest) : this(user, messageRequest.message, messageRequest.customType, messageRequest.data, messageRequest.attachments)
    }

    class MessageRequest(val roomId: String,
                         val message: String,
                         val customType: String? = null,
                         val data: String? = null,
                         val attachments: List<Attachment>? = null)

    class DeleteMessageRequest(val messageId: Long)

    class CommandRequest(val roomId: String,
                         val messageId: Long,
                         val commandType: GroupCommandType)

    /**
     * READ is the only command type, so every CommandRequest and GroupCommand is a read.
     */
    enum class GroupCommandType {
        READ
    }

    /**
     * Unlike CommandRequest, roomId and messageId may be null here.
     */
    class GroupCommand(val userId: String,
                       val roomId: String?,
                       val messageId: Long?,
                       val commandType: GroupCommandType)

    /**
     * pushable is true unless the caller passes false.
     */
    class CreateDeviceInfo(val token: String,
                           val os: String,
                           val osVersion: String,
                           val name: String,
                           val language: String,
                           val timeZone: String,
                           val sdkVersion: String,
                           val pushable: Boolean = true)

    /**
     * enabled defaults to true when no value is given.
     */
    class UpdateDeviceInfo(val enabled: Boolean = true)

    class DeviceInfoResponse(val id: String)

    /**
     * messageId is a String here, while DeleteMessageRequest uses a Long.
     */
    class DeleteOpenMessageRequest(val user: User, val channelKey: String, val messageId: String)
}
