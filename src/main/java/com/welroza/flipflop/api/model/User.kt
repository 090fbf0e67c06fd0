/*
 * Data class with a numeric id plus a nullable name and avatar URL; equality compares all three
 * fields.
 */
package com.welroza.flipflop.api.model

data class User (
    val userId: Long,
    val userName: String?,
    val userAvatarUrl: String?,
)
