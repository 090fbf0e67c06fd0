/*
 * Holds a single avatar URL string as an immutable value.
 */
package com.welroza.mybeautip.models.entity

class AvatarUrl(
    val avatarUrl: String
)
