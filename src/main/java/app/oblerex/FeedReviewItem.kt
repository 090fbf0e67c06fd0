/*
 * Draws the review-writing section of the feed screen from a feed view model: an optional category
 * bar, a label, one row per selected goods item, an add button while more goods fit, and a
 * divider. Each row gets small handler objects built with its own index, so its select and remove
 * actions act on that position in the model's selected product list. Whether reselecting is
 * offered depends on model.isFromDetail().
 */
package app.oblerex

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.foundation.Image
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.plus.app.R

/**
 * When categories is null, the top bar is skipped; onAddGoods is shared by the add button and
 * every row's select action.
 */
internal class FeedReviewItem(
    private val categories: List<FeedCategory>?,
    private val model: FeedViewModel,
    private val onBack: () -> Unit,
    private val onAddGoods: () -> Unit
) {

    /** 리뷰 */
    @Composable
    public fun renderReviews() {
        // 카테고리 상단바
        if (categories != null) {
            // Category reselection is offered only when the screen was not opened from a detail
            // view, and a pick goes straight to the model.
            FeedTopBar(feedCategories = categories, obleRexItem = model.obleRexItem, reselectable = !model.isFromDetail(), onBack = onBack, onReselect = CategorySelectHandler(model))
        }
        Spacer(modifier = Modifier.height(20.dp))
        // 리뷰 작성 라벨
        Text(
            text = stringResource(id = R.string.review_write_label),
            modifier = Modifier.padding(horizontal = 20.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodySmall
        )
        Spacer(modifier = Modifier.height(10.dp))

        // 리뷰 상품 목록
        model.obleRexItem.selectedProduct.forEachIndexed { index, goods ->
            SelectedGoodsItem(
                goods = goods,
                showReselect = !model.isFromDetail(),
                onSelect = GoodsClickHandler(model, index, onAddGoods),
                onRemove = RemoveGoodsAction(model, index)
            )
            // Each goods row gets a 10dp gap below it, so three selected goods give three rows and
            // three gaps.
            Spacer(modifier = Modifier.height(10.dp))
        }
        Spacer(modifier = Modifier.height(20.dp))

        // 상품 추가 버튼
        if (model.obleRexItem.maxCount > 1 && model.hasRoomForGoods()) {
            // The add button appears only when the item allows more than one goods and the model
            // reports room left; with maxCount 1 it never appears.
            val modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .height(40.dp)
                .border(1.dp, colorResource(id = R.color.color_dddddd), RoundedCornerShape(10.dp))
            // composed applies NoRippleClickableModifier with its flag set to true, so tapping the
            // bordered box calls onAddGoods.
            val clickableModifier = modifier.composed { NoRippleClickableModifier(true, onAddGoods).invoke(this) }
            Box(modifier = clickableModifier, contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(id = R.drawable.ic_add),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
        }

        // 구분선
        SectionDivider()
    }
}
