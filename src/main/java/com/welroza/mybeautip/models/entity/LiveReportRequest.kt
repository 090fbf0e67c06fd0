/*
 * Report payload for a live session; type and reason are required, while messageId, reportedId and
 * description default to null.
 */
package com.welroza.mybeautip.models.entity

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class LiveReportRequest(
    val type: LiveReportType,
    val reason: String,
    val messageId: Long? = null,
    val reportedId: Long? = null,
    val description: String? = null,
)
