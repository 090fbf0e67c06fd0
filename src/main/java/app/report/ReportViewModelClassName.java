/*
 * Gives the fully qualified class name of the report view model.
 */
package app.report;

public abstract class ReportViewModelClassName {
    public static String getClassName() {
        return "com.welroza.mybeautip.domain.report.ReportViewModel";
    }
}
