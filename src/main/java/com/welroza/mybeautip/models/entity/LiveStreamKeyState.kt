package com.welroza.mybeautip.models.entity

import androidx.compose.runtime.internal.StabilityInferred
import d9.c_2

/**
 * Renaming state leaves the "status" string in its annotation unchanged.
 */
@StabilityInferred(parameters = 0)
data class LiveStreamKeyState(
    @c_2("status") val state: LiveStreamKeyStateType,
    val broadcastId: Long,
)
