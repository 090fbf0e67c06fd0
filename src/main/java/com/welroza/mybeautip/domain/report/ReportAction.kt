/*
 * Carries a report's outcome as a success flag and an optional error response.
 */
package com.welroza.mybeautip.domain.report

import com.welroza.mybeautip.models.entity.ErrorResponse

sealed class ReportAction {
    data class ReportStatus(val isSuccess: Boolean, val error: ErrorResponse? = null): ReportAction()
}
