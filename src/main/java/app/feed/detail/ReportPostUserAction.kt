/*
 * Callback that reports the feed's writer by writerInfo.id and then runs onAfterClick, in that
 * order on every call.
 */
package app.feed.detail

import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.entity.Feed

class ReportPostUserAction(
    private val onReport: (ReportType) -> Unit,
    private val feed: Feed,
    private val onAfterClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onReport.invoke(ReportType.ReportPostUser(feed.writerInfo.id))
        onAfterClick.invoke()
    }
}
