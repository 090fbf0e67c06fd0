/*
 * Plain holder of a user's id, optional username and avatar.
 */
package com.welroza.flipflop.rtc

class User(
    val id: String,
    val username: String?,
    val avatar: String? = null
)
