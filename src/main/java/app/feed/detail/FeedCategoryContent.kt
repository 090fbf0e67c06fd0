/*
 * Picks the section to render for a feed item in a lazy list from the feed's category type,
 * passing the click callbacks through and gating vote selection on a check made at click time.
 */
package app.feed.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.Feed
import com.welroza.mybeautip.models.entity.FeedCategoryType

class FeedCategoryContent(
    private val feed: Feed,
    private val onPrimaryClick: (Long) -> Unit,
    private val onSecondaryClick: (Long) -> Unit,
    private val onTertiaryClick: (Long) -> Unit,
    private val canSelect: () -> Boolean,
    private val model: FeedViewModel
){
    @Composable
    fun LazyItemScope.renderCategoryContent(){
        // VOTE and QNA get their own sections, and every other type falls back to the review
        // layout.
        when (feed.category.type) {
            FeedCategoryType.VOTE -> {
                feedPickSection(
                    feed = feed,
                    onClick = { id ->
                        if (canSelect.invoke()) {
                            // The view model gets the feed id and the picked id only when
                            // canSelect returns true at the moment of the click; otherwise the
                            // click is dropped.
                            model.loadFeedCount(feed.id, id)
                        }
                    },
                    onPrimaryClick = onPrimaryClick,
                    onSecondaryClick = onSecondaryClick,
                    onTertiaryClick = onTertiaryClick
                )
            }

            FeedCategoryType.QNA -> feedQuestionSection(
                feed = this@FeedCategoryContent.feed,
                onSecondaryClick = onSecondaryClick,
                onTertiaryClick = onTertiaryClick
            )

            else -> feedDetailReview(
                feed = this@FeedCategoryContent.feed,
                onSecondaryClick = onSecondaryClick,
                onTertiaryClick = onTertiaryClick
            )
        }
    }
}
