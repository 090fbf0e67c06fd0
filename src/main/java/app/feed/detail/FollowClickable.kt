/*
 * Makes an element clickable with no press indication. A click asks the view model to change the
 * follow state of the feed's writer, but only if canFollow returns true at the moment of the
 * click.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.Feed

fun Modifier.FollowClickable(
    enabled: Boolean,
    canFollow: () -> Boolean,
    model: FeedViewModel,
    feed: Feed
) = composed {
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
        onClick = {
            if (canFollow()) {
                // Passes the opposite of the current flag, so a writer whose isFollow is true is
                // sent false.
                model.followUser(feed.writerInfo.id, !feed.writerInfo.relationInfo.isFollow)
            }
        }
    )
}
