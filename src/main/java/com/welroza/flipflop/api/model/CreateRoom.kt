/*
 * Holds a room title and an optional pin that stays null unless one is passed.
 */
package com.welroza.flipflop.api.model

class CreateRoom(
    val title: String,
    val pin: String? = null)
