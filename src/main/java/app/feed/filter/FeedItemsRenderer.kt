/*
 * Draws the feed at the given index with the content callback and a new LikeToggleAction built
 * from check and the model. The index must lie within feeds, or the list lookup throws.
 */
package app.feed.filter

import androidx.compose.runtime.Composable
import com.welroza.mybeautip.domain.home.Feed
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Feed

internal class FeedItemsRenderer(
    private val feeds: List<Feed>,
    private val content: (Long, Boolean) -> Unit,
    private val check: () -> Boolean,
    private val model: MainActivityViewModel,
) {

    @Composable
    fun renderItem(index: Int) {
        feeds[index].let { feed ->
            Feed(feed, content, LikeToggleAction(check, model, feed))
        }
    }
}
