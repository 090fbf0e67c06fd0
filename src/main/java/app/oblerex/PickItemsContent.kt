/*
 * Lazy-list item that lays out the comparison pick section: an optional category top bar, a bold
 * label, and two fixed-size product slots side by side with a round VS badge over their centre,
 * followed by a divider. Slot contents come from the model's selected products. Tapping a slot
 * stores that slot's index in the model before onItemDone runs.
 */
package app.oblerex

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.plus.app.R
import com.melvotra.sdk.R as IamportR

/** 두 상품 슬롯과 가운데 VS 표시 */
@Composable fun LazyItemScope.PickItemsContent(
    list: List<FeedCategory>?,
    model: FeedViewModel,
    onCategoryArea: () -> Unit,
    onItemDone: () -> Unit,
) {
    // The top bar appears only when a category list is given. Its third argument is true unless
    // the screen was opened from a detail view.
    list?.also { FeedTopBar(it, model.obleRexItem, !model.isFromDetail(), onCategoryArea, CategorySelectAction(model)) }
    Spacer(Modifier.height(20.dp))
    Text(
        stringResource(R.string.review_write_label),
        Modifier.padding(horizontal = 20.dp),
        style = MaterialTheme.typography.bodySmall,
        fontWeight = FontWeight.Bold,
    )
    Spacer(Modifier.height(10.dp))
    Box(Modifier) {
        Row(Modifier.padding(horizontal = 20.dp), Arrangement.Start) {
            // Both slots 0 and 1 always render. getOrNull gives null for a missing product, so
            // with one selected product, slot 1 receives null.
            repeat(2) {
                PickGoodItem(
                    Modifier.size(156.dp),
                    model.obleRexItem.selectedProduct.getOrNull(it),
                    PickItemAction(model, it, onItemDone),
                )
                Spacer(Modifier.width(8.dp))
            }
        }
        // This badge comes after the Row inside the same Box, so it is drawn on top of the slots
        // at the Box centre.
        Box(
            Modifier
                .align(Alignment.Center)
                .size(48.dp)
                .clip(CircleShape)
                .background(colorResource(IamportR.color.white))
        ) {
            Text(
                stringResource(R.string.versus),
                Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
            )
        }
    }
    Spacer(Modifier.height(20.dp))
    SectionDivider()
}
