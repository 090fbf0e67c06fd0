/*
 * Groups the tokens, keys and app id for a live session into one Parcelable value; only streamKey
 * may be null.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class LiveKey(
    val gossipToken: String,
    val channelKey: String,
    val appId: String,
    val streamKey: String?,
) : Parcelable
