/*
 * Builds a click modifier with no visual indication that files a feed report on tap and then runs
 * onAfterClick, doing nothing while enabled is false.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.entity.Feed

class NoRippleClickableReport(
    private val enabled: Boolean,
    private val onReport: (ReportType) -> Unit,
    private val feed: Feed,
    private val onAfterClick: () -> Unit,
) {
    /**
     * The instance must be in scope as a receiver to call this; composed lets remember keep one
     * interaction source per place the modifier is applied.
     */
    operator fun Modifier.invoke(): Modifier = composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = enabled,
        ) {
            // The report carries only feed.id and is sent before onAfterClick runs.
            onReport.invoke(ReportType.ReportFeed(feed.id))
            onAfterClick.invoke()
        }
    }
}
