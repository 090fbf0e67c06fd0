/*
 * Toggles the feed's like: when canLike allows it, asks the view model to set the opposite of the
 * current isLike value.
 */
package app.feed.detail

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.Feed

internal class LikeClickAction(
    private val canLike: () -> Boolean,
    private val model: FeedViewModel,
    private val feed: Feed
) : () -> Unit {

    override fun invoke() {
        if (canLike()) {
            model.likeFeed(feed.id, feed.requesterRelationInfo.isLike.not())
        }
    }
}
