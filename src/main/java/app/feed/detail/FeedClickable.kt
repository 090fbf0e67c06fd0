/*
 * Makes an element clickable with no visual press indication, and hands each click to the action
 * that ReportPostUserAction builds from onReport, the feed and onClick.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.welroza.mybeautip.models.dto.ReportType
import com.welroza.mybeautip.models.entity.Feed

fun Modifier.FeedClickable(
    enabled: Boolean,
    onReport: (ReportType) -> Unit,
    feed: Feed,
    onClick: () -> Unit
) = composed {
    // Inside composed, the remembered interaction source is kept per element across
    // recompositions.
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
        onClick = ReportPostUserAction(onReport, feed, onClick)
    )
}
