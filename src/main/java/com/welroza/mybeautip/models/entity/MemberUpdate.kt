/*
 * Pairs a mutable username with an optional avatar URL.
 */
package com.welroza.mybeautip.models.entity

data class MemberUpdate(
        var username: String,
        var avatarUrl: String? = null
)
