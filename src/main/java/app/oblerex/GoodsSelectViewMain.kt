/*
 * Lays out the goods picker for a feed post: a search bar on top, then either category tabs with a
 * pager or search results, and a bottom sheet of picks when more than one pick is allowed.
 * searchText and isSearchMode are local state. A non-empty submit sets search mode and calls
 * model.searchGoods, and clearing the field goes back to the tabs. Every list reads the current
 * picks from model.obleRexItem.selectedProduct and passes onSelect and onUnSelect down unchanged.
 * customTabIndicatorOffset animates a fixed-width bar under whichever tab is selected.
 */
package app.oblerex

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Divider
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.composed
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.models.entity.FeedCategoryType
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource
import app.oblerex.SearchBackView
import app.oblerex.GoodsSearchResultView
import app.oblerex.GoodsEmptyView
import app.oblerex.SectionDivider
import app.oblerex.SelectedGoodsBottomSheet
import app.oblerex.GoodsSelectView
import kotlinx.coroutines.launch

/**
 * The opt-in is required because rememberPagerState and HorizontalPager belong to the experimental
 * foundation pager API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GoodsSelectViewMain(
    model: FeedViewModel = viewModel(),
    maxSelect: Int = 1,
    goodsCount: Int = 1,
    onSelect: (Goods) -> Unit,
    onUnSelect: (Goods) -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    isLogin : ()-> Boolean
) {
    // The text is read at submit time and again as selectedSearch, which GoodsSearchResultView
    // uses to fetch further pages.
    var searchText by remember { mutableStateOf("") }
    // Only a non-empty submit sets this to true; it picks between the tab pager and the search
    // results below.
    var isSearchMode by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // The tabs, the pager pages and the page count all come from this one list, so their indices
    // match.
    val category = model.goodsCategories

    // rememberPagerState keeps the selected page across configuration changes; the search text and
    // search mode use plain remember and reset then.
    val pagerState = rememberPagerState(pageCount = { category.size })
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val query = searchText
        val searchHint = stringResource(id = R.string.search_hint)
        // An empty submit shows a toast and leaves both the mode and the model untouched.
        SearchBackView(
            searchState = query,
            onSearch = {
                if (searchText.isNotEmpty()) {
                    isSearchMode = true
                    // Search mode is set before the request, so the branch below is chosen on the
                    // next composition whether or not results have arrived yet.
                    model.searchGoods(searchText)
                } else {
                    showToastResource(R.string.empty_search_alert)
                }
            },
            hint = searchHint,
            onValueChanged = {
                searchText = it
                if (it.isEmpty()) {
                    // Clearing the query goes back to the category tabs, but typing alone never
                    // enters search mode.
                    isSearchMode = false
                }
            },
            onBack = onBack
        )
        if (isSearchMode.not()) {
            // With no categories in tab mode, nothing is drawn between the search bar and the
            // bottom sheet.
            if (category.isNotEmpty()) {
                val tabs = category
                // Labels follow the list order, so tab i and page i show the same category.
                val contents = tabs.map { it.displayName }
                CustomScrollableTabRow(
                    tabs = contents,
                    selectedTab = pagerState.currentPage,
                    onTabClick = { index ->
                        coroutineScope.launch {
                            // animateScrollToPage suspends, so it runs in the composition's
                            // coroutine scope. The highlighted tab follows pagerState.currentPage
                            // rather than the tapped index.
                            pagerState.animateScrollToPage(index)
                        }
                    }
                )
                Divider(
                    color = colorResource(R.color.color_c8c8c8)
                )
                SectionDivider()
                // The page count equals the tab count, so tabs[index] stays in range; weight(1f)
                // leaves room below for the bottom sheet.
                androidx.compose.foundation.pager.HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f)
                ) { index ->
                    GoodsSelectView(
                        selectedGoodsList = model.obleRexItem.selectedProduct,
                        goodsCategory = tabs[index],
                        maxCount = maxSelect,
                        onSelect = onSelect,
                        onUnSelect = onUnSelect
                    )
                }
            }
        } else {
            // Null results and an empty list both show the empty view.
            if (model.goodsList.isNullOrEmpty()) {
                // No model is passed here, so GoodsEmptyView obtains one through its own default
                // parameter.
                GoodsEmptyView(
                    selectedGoodsList = model.obleRexItem.selectedProduct,
                    maxSelect = maxSelect,
                    onSelect = onSelect,
                    onUnSelect = onUnSelect,
                    isLogin = isLogin
                )
            } else {
                // The results are passed this composable's model and take the height left over
                // above the bottom sheet.
                GoodsSearchResultView(
                    modifier = Modifier.weight(1f),
                    selectedGoods = model.obleRexItem.selectedProduct,
                    selectedSearch = searchText,
                    maxSelect = maxSelect,
                    onSelect = onSelect,
                    onUnSelect = onUnSelect,
                    model = model,
                )
            }
        }
        // The bottom sheet only appears for multi-select, so the default maxSelect of 1 hides it.
        if (maxSelect > 1) {
            // A VOTE post gets the pick_max_goods title, and every other category type gets
            // qna_max_goods.
            val title = if(model.obleRexItem.category.type == FeedCategoryType.VOTE) {
                stringResource(id = R.string.pick_max_goods)
            } else {
                stringResource(id = R.string.qna_max_goods)
            }
            // maxCount is the selection limit (maxSelect), and count is the separate goodsCount
            // argument.
            SelectedGoodsBottomSheet(
                selectedGoods = model.obleRexItem.selectedProduct,
                title = title,
                maxCount = maxSelect,
                count = goodsCount,
                onNext = onNext
            )
        }
    }
}

/**
 * Draws a tab indicator of a given width, centred under the current tab rather than filling its
 * whole width.
 */
fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    offsetWidth : Dp,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "customTabIndicatorOffset"
        value = currentTabPosition
    }
) {
    // Width and offset share the same 250ms easing, so the indicator slides and resizes together
    // when the selected tab changes.
    val currentTabWidth by animateDpAsState(
        targetValue = offsetWidth,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        )
    )

    // The offset centres the bar under the tab. Example: a tab from 100dp to 180dp with a 40dp bar
    // gives (100 + 180 - 40) / 2 = 120dp, so the bar spans 120dp to 160dp around the tab's middle
    // at 140dp.
    val indicatorOffset by animateDpAsState(
        targetValue = (currentTabPosition.left + currentTabPosition.right - offsetWidth)/2,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing
        )
    )
    // Aligning to BottomStart makes the x offset count from the row's start edge and keeps the 2dp
    // bar at the bottom.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset)
        .width(currentTabWidth)
        .height(2.dp)
}
