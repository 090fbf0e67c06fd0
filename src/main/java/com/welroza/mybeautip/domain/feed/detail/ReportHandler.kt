/*
 * Callback that opens the fragment's report dialog for the given report type; invoke and
 * reportFeed do the same.
 */
package com.welroza.mybeautip.domain.feed.detail

import com.welroza.mybeautip.models.dto.ReportType

internal class ReportHandler(
    private val fragment: FeedDetailFragment
) : (ReportType) -> Unit {

    override fun invoke(reportType: ReportType) {
        reportFeed(reportType)
    }

    fun reportFeed(reportType: ReportType) {
        fragment.showReportDialog(reportType)
    }
}
