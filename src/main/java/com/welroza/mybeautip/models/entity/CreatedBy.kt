/*
 * Parcelable author record; @Parcelize generates the Parcel code, so the required CreatedByStatus
 * must be a type that Parcelize can write.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreatedBy(
    val id: Long? = null,
    val status: CreatedByStatus,
    val username: String? = null,
    val createdAt: String? = null,
    val avatarUrl: String? = null
) : Parcelable
