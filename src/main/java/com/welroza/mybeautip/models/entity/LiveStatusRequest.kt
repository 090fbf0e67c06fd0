/*
 * Request to change a live session's status; startedAt and url are optional and default to null.
 */
package com.welroza.mybeautip.models.entity

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class LiveStatusRequest(
    val status: LiveStatus,
    val startedAt: String? = null,
    val url: String? = null,
)
