/*
 * Adapts FeedViewModel to a category callback: each invocation passes the chosen FeedCategory to
 * updateFeedCategory and returns its result.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.FeedCategory

class CategorySelectAction(private val model: FeedViewModel) : (FeedCategory) -> Unit {
    fun onCategorySelected(it: FeedCategory) = model.updateFeedCategory(it)
    override fun invoke(p1: FeedCategory) = onCategorySelected(p1)
}
