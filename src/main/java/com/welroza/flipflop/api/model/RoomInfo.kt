package com.welroza.flipflop.api.model

/**
 * id holds the room id; createdAt stays a raw String, never parsed here.
 */
class RoomInfo(
    val id: String, // room_id
    val title: String, // room title
    val privateRoom: Boolean, // private room
    val createdAt: String, // created timestamp
    val createdBy: RoomUser // who created
)
