/*
 * When check() returns true, calls likeFeed with the flipped like flag, so isLike true sends
 * false. Otherwise it does nothing.
 */
package app.feed.filter

import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Feed

class LikeToggleAction(
    private val check: () -> Boolean,
    private val model: MainActivityViewModel,
    private val feed: Feed,
) : () -> Unit {

    override fun invoke() {
        if (check()) {
            model.likeFeed(feed.id, !feed.requesterRelationInfo.isLike)
        }
    }
}
