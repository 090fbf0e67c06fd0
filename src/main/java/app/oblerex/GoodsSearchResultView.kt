/*
 * Renders goods-picking screens in Compose: a row with a goods' rating and review count, a paged
 * list after fixed header items, and a paged search-result list headed by a result count. Both
 * lists read goodsList from a FeedViewModel and request the next page when scrolling nears the
 * end, gated by hasNextPage and goodsLoadState. The caller owns the selection, and the lists
 * forward taps through onSelect and onUnSelect.
 */
package app.oblerex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.formatPrice

import app.comment.LoadState2

@Composable
fun GoodsCountView(modifier: Modifier = Modifier, goods: Goods) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.drawable.ic_rating_on), null, Modifier.size(10.dp))
        // A missing evaluation or rating shows as 0.0 instead of failing.
        val rating: Float = goods.evaluation?.rating ?: 0.0f
        Text(
            stringResource(R.string.rating_count, rating),
            color = colorResource(R.color.primaryOrange),
            style = MaterialTheme.typography.bodySmall
        )
        Text(
            stringResource(R.string.review_count, formatPrice(goods.reviewCount)),
            Modifier.padding(start = 5.dp),
            color = colorResource(R.color.color_999999),
            fontSize = 10.sp,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
fun GoodsEmptyView(
    selectedGoodsList: List<Goods>, maxSelect: Int = 1, onSelect: (Goods) -> Unit,
    onUnSelect: (Goods) -> Unit, isLogin: () -> Boolean,
    model: FeedViewModel = viewModel()
) {
    val listState = rememberLazyListState()
    // The derived state is stored without keys, so it keeps the model and listState from the
    // first composition. A different model passed in later is not seen by this check.
    val shouldLoadMore = remember {
        // true while more pages exist and the last visible item is within six items of the end
        derivedStateOf {
            // Example: with 20 items laid out and the last visible index at 14, 14 >= 20 - 6
            // holds, so a page is wanted. With nothing visible, the fallback -9 stays below
            // totalItemsCount - 6 for any non-negative count.
            model.hasNextPage() &&
                (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9) >= listState.layoutInfo.totalItemsCount - 6
        }
    }
    // The effect restarts each time this combined key changes value. The body then checks only
    // shouldLoadMore, not goodsLoadState.
    LaunchedEffect(shouldLoadMore.value && model.goodsLoadState == LoadState2.IDLE) {
        if (shouldLoadMore.value) {
            model.loadMoreGoods()
        }
    }
    LazyColumn(state = listState) {
        // isLogin is passed on unevaluated, so GoodsEmptyContent decides when to read it.
        item { GoodsEmptyContent(isLogin) }
        item(content = ObleRexLambdas.recommendGoodsLambda)
        // goods.id is the item key, so ids must be unique within goodsList, as LazyColumn
        // requires. checked depends on Goods equality through contains.
        items(model.goodsList, key = { goods -> goods.id }) { goods ->
            HorizontalGoodsItem(
                goods = goods,
                // Multi-select only when more than one selection is allowed.
                selectable = maxSelect > 1,
                checked = selectedGoodsList.contains(goods),
                modifier = Modifier.padding(horizontal = 20.dp),
                onSelect = onSelect,
                onUnSelect = onUnSelect
            )
            // The spacer is added per item, so the last item is also followed by 10dp.
            Spacer(Modifier.height(10.dp))
        }
    }
}

@Composable
fun GoodsSearchResultView(
    modifier: Modifier = Modifier, selectedGoods: List<Goods>, selectedSearch: String,
    maxSelect: Int = 1, onSelect: (Goods) -> Unit, onUnSelect: (Goods) -> Unit,
    model: FeedViewModel = viewModel()
) {
    val listState = rememberLazyListState()
    // true while more pages exist and the last visible item is within six items of the end
    val shouldLoadMore = remember {
        derivedStateOf {
            // The header count item is counted in both the visible index and totalItemsCount.
            model.hasNextPage() &&
                (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9) >= listState.layoutInfo.totalItemsCount - 6
        }
    }
    // selectedSearch is not part of the key, so a new query alone does not restart this effect.
    // Paging uses the query captured when the effect last started.
    LaunchedEffect(shouldLoadMore.value && model.goodsLoadState == LoadState2.IDLE) {
        if (shouldLoadMore.value) {
            model.searchGoods(selectedSearch)
        }
    }
    // Gaps come from spacedBy rather than per-item spacers, so nothing but the 20dp content
    // padding follows the last item.
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        item {
            // Shows the number of search results, inset 20dp on both sides.
            SearchCountView(Modifier.padding(horizontal = 20.dp), model.goodsList.size)
        }
        items(model.goodsList, key = { goods -> goods.id }) { goods ->
            HorizontalGoodsItem(
                goods = goods,
                // Selection is enabled only when more than one goods may be picked.
                selectable = maxSelect > 1,
                checked = selectedGoods.contains(goods),
                modifier = Modifier.padding(horizontal = 20.dp),
                onSelect = onSelect,
                onUnSelect = onUnSelect
            )
        }
    }
}
