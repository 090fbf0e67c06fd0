/*
 * Reply to a room deletion: a message and a RoomId, compared by identity, not as a data class.
 */
package com.welroza.flipflop.api.model

class DeleteRoomResponse(val message: String, val data : RoomId)
