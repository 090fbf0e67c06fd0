/*
 * Makes an element clickable with no press indication. Each click first passes the feed writer's
 * id to onWriterClick and then runs onClick.
 */
package app.feed.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.welroza.mybeautip.models.entity.Feed

fun Modifier.FeedWriterClickable(
    enabled: Boolean,
    onWriterClick: (writerId: Long) -> Unit,
    feed: Feed,
    onClick: () -> Unit
) = composed {
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        enabled = enabled,
        onClick = {
            onWriterClick(feed.writerInfo.id)
            onClick()
        }
    )
}
