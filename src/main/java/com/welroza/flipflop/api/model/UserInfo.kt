/*
 * Data class with only a nullable name and avatar URL and no id; it compares by value.
 */
package com.welroza.flipflop.api.model

data class UserInfo (
    val userName: String?,
    val userAvatarUrl: String?
)
