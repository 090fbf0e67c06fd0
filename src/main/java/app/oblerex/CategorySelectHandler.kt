/*
 * Wraps a feed view model as a category callback that forwards each chosen category to
 * updateFeedCategory.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.FeedCategory

internal class CategorySelectHandler(private val model: FeedViewModel) : (FeedCategory) -> Unit {

    public operator override fun invoke(p1: FeedCategory) {
        model.updateFeedCategory(p1)
    }
}
