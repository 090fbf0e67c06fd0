package com.welroza.flipflop.api.model

/**
 * All four ids are Strings, and no field here is nullable.
 */
class RoomParticipantInfo (
    val id: String,
    val name: String, // user name
    val roomId: String, // id of room where user entered
    val sessionId: String
)
