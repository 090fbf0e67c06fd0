/*
 * Builds a stepwise review screen: a scrolling list of the given reviews and the current
 * category's section, above a bottom button. The button either advances the model's category index
 * or, on the last category, calls onRegister. The button's enabled state comes from a remembered
 * boolean that is also passed to ReviewSection. Its label also depends on whether the model
 * reports isFromDetail.
 */
package app.oblerex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.feed.filter.ReviewCategory
import app.sheet.ui.ActionButton
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R

@Composable
fun FeedReviewView(
    reviews: List<FeedCategory>?,
    model: FeedViewModel = viewModel(),
    onMoveSelectGoods: () -> Unit,
    onRegister: () -> Unit,
    onBack: () -> Unit,
) {
    val uiState = model.obleRexItem
    val categories = ReviewCategory.values()

    // Starts as true, so the button is enabled until ReviewSection, which gets this same state
    // object, changes it.
    val check = remember { mutableStateOf(true) }

    Column(
        modifier = Modifier.fillMaxHeight(),
    ) {
        // weight(1f) gives the list only the space left after the fixed 50 dp button, so the
        // button stays pinned at the bottom.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(vertical = 20.dp),
        ) {
            item {
                FeedReviewItem(
                    reviews,
                    model,
                    onBack,
                    onMoveSelectGoods,
                ).renderReviews()
            }

            item {
                ReviewSection(
                    uiState,
                    categories,
                    model,
                    check
                )
            }
        }

        // On the last category the button registers instead of moving on
        val last = categories.size - 1 == model.obleRexItem.currentIndex
        ActionButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp
                )
                .height(50.dp),
            enabled = check.isExpandedState(),
            onClick = {
                if(last) {
                    onRegister()
                } else {
                    model.incrementCurrentIndex()
                }
            },
            {
                // Chooses one of three labels: last and not from detail gives
                // complete_registration, last and from detail gives complete_modify, otherwise
                // next. For example, with four categories and currentIndex 3, last is true.
                Text(stringResource(
                    if(last && model.isFromDetail().not()) R.string.complete_registration else if(last && model.isFromDetail()) R.string.complete_modify else R.string.next
                ))
            }
        )
    }
}

/**
 * The button reads its enabled flag through this helper.
 */
private fun MutableState<Boolean>.isExpandedState(): Boolean {
    return value
}

/**
 * Writes the same flag that isExpandedState reads.
 */
private fun MutableState<Boolean>.setExpandedState(isExpanded: Boolean) {
    value = isExpanded
}
