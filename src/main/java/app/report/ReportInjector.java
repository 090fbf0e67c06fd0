/*
 * Declares the injection entry point for the report dialog.
 */
package app.report;

import com.welroza.mybeautip.domain.report.ReportDialog;

public interface ReportInjector {
    void injectReportDialog(ReportDialog reportDialog);
}
