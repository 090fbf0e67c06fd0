/*
 * Adapts FeedViewModel.updateFeedCategory into a (FeedCategory) -> Unit callback and passes each
 * chosen category straight through.
 */
package app.oblerex

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.FeedCategory

internal class FeedCategoryHandler(private val viewModel: FeedViewModel) : (FeedCategory) -> Unit {
    override fun invoke(category: FeedCategory) {
        viewModel.updateFeedCategory(category)
    }
}
