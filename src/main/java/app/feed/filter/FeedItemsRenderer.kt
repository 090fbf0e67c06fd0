package app.feed.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.welroza.mybeautip.domain.home.renderFeed
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.Feed

internal class FeedItemsRenderer(
    private val feeds: List<Feed>,
    private val content: (Feed, MutableState<Boolean>) -> Unit,
    private val check: () -> Boolean,
    private val model: MainActivityViewModel,
) {

    context(LazyItemScope)
    @Composable
    fun renderItem(index: Int) {
        // index must be within feeds; each item gets its own LikeToggleAction bound to that feed.
        feeds[index].let { feed ->
            renderFeed(feed, content, LikeToggleAction(check, model, feed))
        }
    }
}
