/*
 * Groups a member id with viewer type, suspension flag and status.
 */
package com.welroza.mybeautip.models.entity

data class LiveCommandResponse(
    val memberId: Long,
    val type: LiveViewerType,
    val isSuspended: Boolean,
    val status: LiveViewerStatus
)
