/*
 * Holds the author of a chat message; @Parcelize generates its Parcelable implementation.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only type is mutable, so it can be set after construction.
 */
@Parcelize
data class ChatCreatedBy(
    val id: Long,
    val username: String,
    val avatarUrl: String,
    var type: LiveViewerType? = null
) : Parcelable
