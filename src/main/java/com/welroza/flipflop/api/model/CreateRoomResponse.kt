/*
 * Pairs a message string with a RoomInfo payload.
 */
package com.welroza.flipflop.api.model

class CreateRoomResponse(
    val message: String,
    val data: RoomInfo)
