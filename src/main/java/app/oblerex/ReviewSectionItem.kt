/*
 * Renders one step of a review flow inside a lazy list. It picks the category at
 * item.currentIndex, shows the composable for that category and writes into state whether that
 * step's input counts as complete. A screen-view tracking job runs in a LaunchedEffect keyed on
 * the index, so it is cancelled and relaunched each time the step changes.
 */
package app.oblerex

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.filter.ReviewCategory
import app.feed.filter.ObleRexItem
import com.welroza.mybeautip.domain.feed.FeedViewModel

@Composable
internal fun LazyItemScope.ReviewSection(
    item: ObleRexItem,
    categories: Array<ReviewCategory>,
    viewModel: FeedViewModel,
    state: MutableState<Boolean>
) {
    Spacer(modifier = Modifier.height(20.dp))
    LaunchedEffect(key1 = item.currentIndex) {
        ScreenViewTrackingJob(categories, item)(this)
    }
    // Indexing throws if currentIndex falls outside categories.
    when (categories[item.currentIndex]) {
        ReviewCategory.FILE -> {
            PickImage(model = viewModel)
            // An image step is always treated as complete, even with no image picked.
            state.value = true
        }

        ReviewCategory.RATING -> {
            Rating(model = viewModel)
            state.value = viewModel.obleRexItem.review?.rating != null
        }

        ReviewCategory.SKIN_TYPE -> {
            SkinTypes(model = viewModel)
            state.value = viewModel.obleRexItem.review?.recommendSkinType != null
        }

        ReviewCategory.REVIEW -> {
            OneLineReview(
                modifier = Modifier.fillMaxWidth(),
                model = viewModel
            )
            // The length check is strict: 10 characters of content give false and 11 give true.
            state.value = viewModel.obleRexItem.content.length > 10
        }

        ReviewCategory.EVALUATION -> {
            Evaluation(model = viewModel)
            // A null metricRatings makes the chain null, so == true yields false. An empty list
            // passes because all() is true on no elements.
            state.value = viewModel.obleRexItem.review?.metricRatings?.all { it.rating != 0f } == true
        }

        else -> {}
    }
}
