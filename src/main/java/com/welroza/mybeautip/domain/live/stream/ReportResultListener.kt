/*
 * Report dialog listener that ignores every result, success or failure, whatever the report type.
 */
package com.welroza.mybeautip.domain.live.stream

import com.welroza.mybeautip.domain.report.ReportDialog
import com.welroza.mybeautip.models.dto.ReportType

class ReportResultListener : ReportDialog.ReportListener {
    override fun onReportResult(isResultSuccess: Boolean, reportType: ReportType) {}
}
