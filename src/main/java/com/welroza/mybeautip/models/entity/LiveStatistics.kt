/*
 * Summary figures for a live session: duration, heart count and peak viewer count.
 */
package com.welroza.mybeautip.models.entity

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class LiveStatistics(
    val duration: Long,
    val heartCount: Int,
    val maxViewerCount: Int,
)
