/*
 * Data class with a string user id plus a nullable username and photo URL; it compares by value.
 */
package com.welroza.flipflop.api.model

data class User2(
    val userId: String,
    val username: String?, // username
    val profilePhotoUrl: String? // profile image
)
