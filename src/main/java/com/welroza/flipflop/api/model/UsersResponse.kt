package com.welroza.flipflop.api.model

// user info
class UsersResponse (
    val content: List<User2>
)
