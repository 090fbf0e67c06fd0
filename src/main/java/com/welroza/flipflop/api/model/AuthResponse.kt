/*
 * Data class holding an access token, its type and an integer expiry, compared by value.
 */
package com.welroza.flipflop.api.model

data class AuthResponse(
    val accessToken: String,
    val tokenType: String,
    val expiresIn: Int)
