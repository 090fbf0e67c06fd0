/*
 * Builds the header item of the question-writing list from the passed FeedViewModel. It shows a
 * category top bar only when list is not null, then a label, one row per entry in
 * model.obleRexItem.selectedProduct, an optional add box, and a divider. Each row's select and
 * remove handlers are built with that row's position in selectedProduct, so rows and handlers stay
 * paired by index. Reselection is offered only while model.isFromDetail() is false. This applies
 * both to the top bar and to each product row.
 */
package app.oblerex

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.plus.app.R

internal class FeedQuestionListItem(
    private val list: List<FeedCategory>?,
    private val model: FeedViewModel,
    private val onBack: () -> Unit,
    private val onAddClick: () -> Unit
) {
    @Composable
    fun renderItem(scope: LazyItemScope) {
        // The whole top bar is skipped when list is null; the label, product rows and divider
        // still render.
        list?.let {
            FeedTopBar(
                feedCategories = list,
                obleRexItem = model.obleRexItem,
                reselectable = !model.isFromDetail(),
                onBack = onBack,
                onReselect = FeedCategoryHandler(model)
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            modifier = Modifier.padding(horizontal = 20.dp),
            text = stringResource(R.string.review_write_label),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(10.dp))
        // Row order follows selectedProduct. The index handed to GoodsSelectHandler and
        // FeedPositionAction is the row's position in that list, not an id of the goods.
        model.obleRexItem.selectedProduct.forEachIndexed { index, goods ->
            SelectedGoodsItem(
                goods = goods,
                showReselect = !model.isFromDetail(),
                onSelect = GoodsSelectHandler(model, index, onAddClick),
                onRemove = FeedPositionAction(model, index)
            )
            // A spacer follows every row, including the last, so the 20.dp spacer below adds to a
            // 10.dp gap.
            Spacer(modifier = Modifier.height(10.dp))
        }
        Spacer(modifier = Modifier.height(20.dp))
        // Both conditions must hold. With maxCount 1 the box never appears, even with zero
        // products selected. With maxCount 3 it shows until hasRoomForGoods() turns false.
        if (model.obleRexItem.maxCount > 1 && model.hasRoomForGoods()) {
            // Clicking anywhere in the bordered box calls onAddClick, the same callback that each
            // row's GoodsSelectHandler receives.
            Box(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .border(
                        1.dp,
                        colorResource(R.color.color_dddddd),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .composed { NoRippleClickableModifier(enabled = true, onClick = onAddClick).invoke(this) },
                contentAlignment = Alignment.TopStart
            ) {
                Image(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(14.dp),
                    painter = painterResource(R.drawable.ic_add),
                    contentDescription = null
                )
            }
            // This spacer is inside the if, so without the add box the divider follows the 20.dp
            // spacer above it directly.
            Spacer(modifier = Modifier.height(20.dp))
        }
        SectionDivider()
    }
}
