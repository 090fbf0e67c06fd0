/*
 * Parcelable holder for a single flag, isNotifyNeeded, which is a var so callers can change it in
 * place.
 */
package com.welroza.mybeautip.models.entity

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class LiveRelationInfo(
        var isNotifyNeeded: Boolean,
) : Parcelable
