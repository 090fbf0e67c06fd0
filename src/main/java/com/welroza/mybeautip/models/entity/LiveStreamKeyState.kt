/*
 * Pairs a broadcast id with its stream key state; Gson reads the state from the JSON field named
 * status.
 */
package com.welroza.mybeautip.models.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class LiveStreamKeyState(
    @SerializedName("status") val state: LiveStreamKeyStateType,
    val broadcastId: Long,
)
