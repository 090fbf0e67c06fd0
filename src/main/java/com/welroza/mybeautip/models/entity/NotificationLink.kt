/*
 * Parcelable notification link: a type string and an optional parameter.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class NotificationLink(val type: String, val parameter: String? = null) : Parcelable
