/*
 * Shows one category's goods as a paged list with pull-to-refresh and lets the user pick up to
 * maxCount of them. A FeedViewModel keyed by the category id holds the goods, the paging state and
 * the refresh state. The screen loads once on entry and then loads more pages as scrolling nears
 * the end. Selection is decided here from the caller's selectedGoodsList and passed back through
 * onSelect and onUnSelect. GoodsItemView sends both check and uncheck to one click handler.
 */
package app.oblerex

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed

import app.comment.LoadState2

import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.plus.app.R

/**
 * Because the view model key is the category id, each category gets its own view model with its
 * own list and load state.
 */
@Composable
fun GoodsSelectView(selectedGoodsList: List<Goods>,
                    goodsCategory: GoodsCategory,
                    maxCount: Int = 1,
                    onSelect: (Goods) -> Unit,
                    onUnSelect: (Goods) -> Unit,
                    model: FeedViewModel = viewModel(key = "${goodsCategory.id}")) {

    val listState = rememberLazyListState()

    // True when more pages exist and the last visible item is within 6 items of the end
    val moreItem = remember {
        derivedStateOf {
            // The -9 fallback covers no visible items: with 0 items, -9 >= -6 is false, so nothing
            // loads. With 20 items and last visible index 14, 14 >= 14 triggers.
            if (model.hasNextPage()) {
                (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9) >= (listState.layoutInfo.totalItemsCount - 6)
            } else {
                false
            }
        }
    }

    // The effect below restarts each time this flips, so another page load is only requested when
    // it turns true again.
    val showMore = moreItem.value && model.goodsLoadState == LoadState2.IDLE
    LaunchedEffect(showMore) {
        if (moreItem.value) {
            model.loadGoods(goodsCategory = goodsCategory)
        }
    }

    // Runs on entry, and the isGoodsLoaded check avoids a second first-page load when the view
    // model already has data.
    LaunchedEffect(Unit) {
        if (!model.isGoodsLoaded()) {
            model.loadGoods(goodsCategory = goodsCategory)
        }
    }
    val maxItemWarning = stringResource(R.string.max_item_warning, maxCount)
    // Pulling calls refreshGoods, and the indicator follows isGoodsRefreshing from the view model.
    val camera = rememberPullRefreshState(model.isGoodsRefreshing, { model.refreshGoods(goodsCategory) })
    Box(modifier = Modifier
        .fillMaxSize()
        .pullRefresh(state = camera),
        contentAlignment = Alignment.TopStart,

        ) {

        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),

            ) {
            val goodsList = model.goodsList
            // The id key keeps row identity stable as pages are appended, and LazyColumn requires
            // ids to be unique.
            itemsIndexed(items = goodsList, key = { index, goods -> goods.id }, contentType = { index, goods -> goods }) { index, goods ->
                val context = LocalContext.current
                // Selection is matched by id, not by object equality.
                val selected = selectedGoodsList.find { selectedGoods -> goods.id == selectedGoods.id } != null
                GoodsItemView(goods, selected = selected) {

                    if (selected) {
                        onUnSelect(goods)
                    } else {
                        // With maxCount 3 and 3 selected, a tap on an unselected row shows the
                        // warning. With maxCount 1 it silently does nothing.
                        if (selectedGoodsList.size < maxCount) {
                            onSelect(goods)
                        } else {
                            if (maxCount > 1) {
                                Toast.makeText(context, maxItemWarning, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    Unit
                }

            }
        }
        // Drawn after the list so it sits on top of it.
        PullRefreshIndicator(refreshing = model.isGoodsRefreshing, state = camera, modifier = Modifier.align(Alignment.TopCenter), contentColor = colorResource(id = R.color.primaryOrange))
    }

}

/** 선택 표시가 있는 상품 한 줄: 선택 여부와 관계없이 누르면 onClick */
@Composable
fun GoodsItemView(goods: Goods, selected: Boolean, onClick: () -> Unit) {
    HorizontalGoodsItem(
        goods = goods,
        selectable = true,
        checked = selected,
        modifier = Modifier.padding(horizontal = 20.dp),
        onSelect = { onClick() },
        onUnSelect = { onClick() }
    )
}
