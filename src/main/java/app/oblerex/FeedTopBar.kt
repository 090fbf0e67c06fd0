package app.oblerex

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.models.entity.FeedCategoryType
import com.welroza.mybeautip.plus.app.R
import app.feed.filter.ObleRexItem

// This file shows part of a larger file of feed-write UI functions. This part holds the
// top bar of the feed writer: the back arrow, the category title with its reselect arrow,
// and the category sheet and reselect alert that it opens.
// Used here, declared in other parts:
//   fun CategoryReselectAlert(onConfirm: () -> Unit, onDismiss: () -> Unit)
//   fun showCategorySheet(feedCategories: List<FeedCategory>, onDismiss: () -> Unit, onSelect: (FeedCategory) -> Unit)
//   fun isExpanded(state: MutableState<Boolean>): Boolean
//   fun readCategory(state: MutableState<FeedCategory>): FeedCategory
//   fun isSubmitState(state: MutableState<Boolean>): Boolean
//   fun writeCategory(state: MutableState<FeedCategory>, category: FeedCategory)
private fun updateOpen(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * Drives alertOpen, the reselect alert flag.
 */
private fun updateSubmit(state: MutableState<Boolean>, value: Boolean) { state.value = value }

@Composable
fun FeedTopBar(
    feedCategories: List<FeedCategory>,
    obleRexItem: ObleRexItem,
    reselectable: Boolean,
    onBack: () -> Unit,
    onReselect: (FeedCategory) -> Unit
) {
    val sheetOpen = remember { mutableStateOf(false) }
    val alertOpen = remember { mutableStateOf(false) }
    // Seeded once from obleRexItem.category; remember has no key, so a new obleRexItem does
    // not reset it. It holds the sheet pick until the alert is confirmed.
    val selectedCategory = remember { mutableStateOf(obleRexItem.category) }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // indication = null drops the ripple on the back arrow.
        Image(
            painter = painterResource(R.drawable.ic_back_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .size(24.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onBack
                )
        )
        // With reselectable false the tap does nothing and no arrow is drawn, so the sheet cannot
        // open.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .clickable(
                    enabled = reselectable,
                    onClick = { updateOpen(sheetOpen, true) }
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The title follows obleRexItem.category, not selectedCategory, so it changes only
            // when the caller passes an updated item. Every type other than QNA and VOTE shows the
            // review title.
            val titleRes = when (obleRexItem.category.type) {
                FeedCategoryType.QNA -> R.string.qna_post_title
                FeedCategoryType.VOTE -> R.string.vote_post_title
                else -> R.string.review_post_title
            }
            Text(
                text = stringResource(titleRes),
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.width(4.dp))
            if (reselectable) {
                Image(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier
                        .size(14.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(colorResource(com.melvotra.sdk.R.color.black))
                )
            }
        }
    }

    if (sheetOpen.value) {
        // Stores the pick before opening the alert, so onConfirm reads the new category. The sheet
        // is closed in the same step, so sheet and alert never show together.
        showCategorySheet(
            feedCategories = feedCategories,
            onDismiss = { updateOpen(sheetOpen, false) },
            onAction = {
                selectedCategory.value = it
                updateOpen(sheetOpen, false)
                updateSubmit(alertOpen, true)
            }
        )
    }

    if (alertOpen.value) {
        // onReselect fires only on confirm. Dismissing closes the alert but leaves the pick in
        // selectedCategory until the next selection overwrites it.
        CategoryReselectAlert(
            onConfirm = {
                updateSubmit(alertOpen, false)
                onReselect(selectedCategory.value)
            },
            onDismiss = { updateSubmit(alertOpen, false) }
        )
    }
}
