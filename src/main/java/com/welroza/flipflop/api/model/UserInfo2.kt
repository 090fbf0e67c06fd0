/*
 * Parcelable user record of three non-null strings; @Parcelize generates its parcel read and write
 * code.
 */
package com.welroza.flipflop.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class UserInfo2 (
    val userId: String,
    val username: String,
    val profilePhotoUrl: String // profile photo
): Parcelable
