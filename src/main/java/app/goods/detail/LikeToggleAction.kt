/*
 * A callable that asks the view model to set the feed's like flag to the opposite of its current
 * value.
 */
package app.goods.detail

import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Feed

class LikeToggleAction(private val model: MainActivityViewModel,
                       private val feed: Feed) : () -> Unit {

    override fun invoke() {
        model.likeFeed(feed.id, !feed.requesterRelationInfo.isLike)
    }
}
