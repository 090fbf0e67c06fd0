/*
 * Composables for a store category screen. StoreCategoryMain reads a page of categories from its
 * view model and shows a top bar, a tab row and a horizontal pager with one CategoryGoodsView per
 * category. Each pager page gets its own CategoryGoodsViewModel keyed by category id. That view
 * model loads goods when the page first composes, refreshes on pull and fetches more near the end
 * of the grid. Category choices from the top bar and the tabs go back through updatePageCategory,
 * and an effect keyed on selectedCategory scrolls the pager to match.
 */
package app.categorygoods.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.store.categoryGoods.CategoryGoodsViewModel
import com.welroza.mybeautip.domain.store.today.disableNestedScroll
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable

import app.feed.filter.GoodsCategoryItem
import app.feed.filter.GoodsSubCategoryTab
import common.GoodsHeaderRow
import app.oblerex.CustomScrollableTabRow
import app.comment.LoadState2 as LoadState
import app.sheet.ui.NavBarModalBottomSheet
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.PullRefreshIndicator as refreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState

/**
 * Tapping the centred title opens a bottom sheet listing the categories of goodsCategoryItem. A
 * pick there is forwarded through onSelect and then closes the sheet.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun CategoryGoodsTopBar(
    goodsCategoryItem: GoodsCategoryItem,
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onSelect: (GoodsCategory) -> Unit,
) {
    // Controls whether the category sheet is shown. It is plain remember state, so it does not
    // survive activity recreation.
    var flag by remember {
        mutableStateOf(false)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(54.dp)
    ) {
        // With no alignment given, the Box places this at its top start. Its 8dp padding plus the
        // 24dp icon give a 40dp touch area inside the 54dp bar.
        Image(
            painter = painterResource(id = R.drawable.ic_back_arrow),
            stringResource(R.string.store_back),
            modifier = Modifier
                .padding(8.dp)
                .size(24.dp)
                .noRippleClickable {
                    onBack()
                }
        )
        // The whole row is the tap target, so touching either the name or the arrow opens the
        // sheet.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .clickable {
                    flag = true
                }
        ) {
            Text(
                text = goodsCategoryItem.selectedCategory.displayName,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                null,
                modifier = Modifier
                    .size(14.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(colorResource(com.melvotra.sdk.R.color.black))
            )
        }

        Image(
            painter = painterResource(id = R.drawable.ic_search_shortcut),
            stringResource(R.string.store_search),
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterEnd)
                .noRippleClickable {
                    onSearch()
                }
        )
    }
    // The sheet is composed only while flag is true, so the onDismissRequest and onSelect paths
    // both remove it by resetting flag.
    if (flag) {
        NavBarModalBottomSheet(
            onDismissRequest = {
                flag = false
            },
            containerColor = Color.White
        ) {
            LaunchedEffect(Unit) {
            }
            GoodsCategoryBottomSheet(
                goodsCategoryItem = goodsCategoryItem,
                onSelect = {
                    onSelect(it)
                    flag = false
                }
            )
        }
    }

}

/**
 * The default viewModel key is the category id, so each pager page holds a separate view model
 * with its own list, paging and refresh state. Without the key, pages would share one instance.
 */
@Composable
fun CategoryGoodsView(
    goodsCategory: GoodsCategory,
    onSelectGoods: (Goods) -> Unit,
    isLogin: () -> Boolean,
    activityViewModel: MainActivityViewModel,
    goodCategoryViewModel: CategoryGoodsViewModel = viewModel(key = goodsCategory.id.toString())
) {
    val goodsItems = goodCategoryViewModel.goodsList
    val headerList = goodCategoryViewModel.items
    // The indicator is driven by the view model's isRefreshing, and a completed pull calls
    // refresh().
    val pullToRefreshState = rememberPullRefreshState(goodCategoryViewModel.isRefreshing, {
        goodCategoryViewModel.refresh()
    })
    val listState = rememberLazyGridState()

    // Runs when this page enters composition. It wires the activity view model and scrap events,
    // then selects this page's category before refreshGoods. The loading check skips a second
    // initial load if the page is composed again while a load is still running.
    LaunchedEffect(Unit) {
        goodCategoryViewModel.attachActivityViewModel(activityViewModel)
        goodCategoryViewModel.observeScrapEvents()
        goodCategoryViewModel.selectCategory(goodsCategory)
        if (goodCategoryViewModel.loading.not()) {
            goodCategoryViewModel.refreshGoods()
        }
    }

    // True only when more pages exist and the last visible item index is within six of
    // totalItemsCount. For example, with 30 items and last visible index 24, 24 >= 24 is true.
    // With nothing visible and 0 items, -9 >= -6 is false. The count includes the full-span
    // blocks, not only goods cells.
    val shouldLoadMore = remember {
        derivedStateOf {
            if (goodCategoryViewModel.hasNextPage) {
                (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9)
                    .let { it >= listState.layoutInfo.totalItemsCount - 6 }
            } else false
        }
    }

    // The key is the combined boolean, so the effect restarts each time it flips. For example, it
    // restarts when loadState returns to IDLE while the grid is still near its end. The body
    // checks only shouldLoadMore.
    LaunchedEffect(shouldLoadMore.value && goodCategoryViewModel.loadState == LoadState.IDLE) {
        if (shouldLoadMore.value) goodCategoryViewModel.fetchData()
    }
    Column(
        modifier = Modifier,
    ) {
        // Categories with no children show only GoodsHeaderRow. Otherwise the sub-category tabs
        // sit above it, framed by 10dp spacers.
        if (goodsCategory.children.isNullOrEmpty()) {
            GoodsHeaderRow()
        } else {
            if (goodsCategory.children.isNotEmpty()) {
                Spacer(modifier = Modifier.height(10.dp))
                // When the view model has no selection yet, the first child is shown as selected.
                // A tap calls changeCategory on this page's view model.
                GoodsSubCategoryTab(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    goodsCategory = goodsCategory,
                    selectedSubcategory = goodCategoryViewModel.selectedCategory
                        ?: goodsCategory.children[0],
                    onClick = { selected ->
                        goodCategoryViewModel.changeCategory(selected)
                    }
                )
                Spacer(modifier = Modifier.height(10.dp))
                GoodsHeaderRow()
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullToRefreshState),
            contentAlignment = Alignment.TopStart
        ) {
            // The grid has two columns. Blocks that must span the whole width use
            // GridItemSpan(maxLineSpan).
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The goods block is added only when goodsItems is non-empty, so an empty list
                // shifts every later index down by one.
                if (goodsItems.isNotEmpty())
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        CategoryGoodsScreens.GoodsGridColumnContent(
                            goodsItems,
                            onSelectGoods,
                            isLogin,
                            activityViewModel
                        ).content(this)
                    }

                // The header block is always present, spanning both columns, even when goodsItems
                // is empty.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    CategoryGoodsScreens.GoodsHeaderRowContent(goodCategoryViewModel).headerContent(this)
                }
                // Each entry of the view model's items fills one cell, giving two per row.
                // GoodsGridRowItem is called first, and its result is then invoked with the grid
                // scope and the index.
                items(headerList.size) { index ->
                    GoodsGridRowItem(
                        headerList,
                        onSelectGoods,
                        isLogin,
                        activityViewModel
                    )(this, index)
                }
            }

            // 당겨서 새로고침 표시
            refreshIndicator(
                goodCategoryViewModel.isRefreshing,
                pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = colorResource(id = R.color.primaryOrange)
            )
        }

    }
}


/**
 * Shows a bold title over a four-column grid with one chip per entry of
 * goodsCategoryItem.goodsCategory. Each chip receives the whole list, the item and onSelect, and
 * its result is invoked with the scope and index.
 */
@Composable
fun GoodsCategoryBottomSheet(
    goodsCategoryItem: GoodsCategoryItem,
    onSelect: (GoodsCategory) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(colorResource(id = com.melvotra.sdk.R.color.white))
            .padding(horizontal = 20.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.select_category), style = MaterialTheme.typography
                .bodyLarge, fontWeight = FontWeight.Bold
        )
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            items(goodsCategoryItem.goodsCategory.size) { index ->
                CategoryChipItem(goodsCategoryItem.goodsCategory, goodsCategoryItem, onSelect)(this, index)
            }
        }
    }

}

/**
 * Shows a titled horizontal row of goods, with a 20dp gap under the title. Each cell comes from
 * GoodsItemRow applied to the scope and index. The row carries disableNestedScroll so it can sit
 * inside another scrolling container.
 */
@Composable
fun PreOrderCategoryGoods(
    goodsList: List<Goods>,
    onSelectGoods: (Goods) -> Unit,
    scrapClick: (Goods) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.pre_order),
            modifier = Modifier.padding(horizontal = 20.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(20.dp))
        LazyRow(
            modifier = Modifier.disableNestedScroll(),
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            items(goodsList.size) { index ->
                GoodsItemRow(
                    list = goodsList,
                    onClick = onSelectGoods,
                    onScrap = scrapClick
                )(this, index)
            }
        }
    }
}

/**
 * Uses the view model's page. While page is null, only the empty background Surface is drawn.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StoreCategoryMain(
    goodsCategoryViewModel: CategoryGoodsViewModel = viewModel(),
    activityViewModel: MainActivityViewModel,
    onSelectGoods: (Goods) -> Unit,
    onBack: () -> Unit,
    onSearch: () -> Unit,
    isLogin: () -> Boolean
) {
    val goodsCategory = goodsCategoryViewModel.page
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The page count is read through a lambda, so the pager follows changes in the
            // category list size. It is 0 while page is null.
            val pagerState = rememberPagerState(pageCount = { goodsCategory?.goodsCategory?.size ?: 0 })
            val currentPage = pagerState.currentPage
            // Saved across recreation and updated from the pager by the collector below. The tab
            // row itself highlights currentPage directly.
            var selectedTab by rememberSaveable { mutableStateOf(0) }
            // A pick from the bottom sheet calls updatePageCategory first and then selectCategory,
            // in that order.
            goodsCategory?.let { category ->
                CategoryGoodsTopBar(
                    goodsCategoryItem = category,
                    onBack = onBack,
                    onSearch = onSearch,
                    onSelect = {
                        goodsCategoryViewModel.updatePageCategory(it)
                        goodsCategoryViewModel.selectCategory(it)
                    }
                )
                // A tab click only calls updatePageCategory and does not scroll the pager here.
                // The pager moves only through the effect keyed on category.selectedCategory.
                CustomScrollableTabRow(
                    tabs = category.goodsCategory.map { it.displayName },
                    selectedTab = currentPage,
                    onTabClick = {
                        goodsCategoryViewModel.updatePageCategory(category.goodsCategory[it])
                    })
                // indexOf returns -1 when selectedCategory is not in the list, and
                // coerceAtLeast(0) then sends the pager to the first page. For example, a missing
                // selection scrolls to page 0, not to page -1.
                LaunchedEffect(category.selectedCategory) {
                    val index = category.goodsCategory.indexOf(category.selectedCategory)
                    pagerState.scrollToPage(index.coerceAtLeast(0))
                }
                Divider(color = colorResource(id = R.color.color_c8c8c8))
                // snapshotFlow emits each page the pager settles on, whether reached by swipe or
                // by scrollToPage. selectedTab changes only when the index differs from the
                // current value and is a valid category index.
                LaunchedEffect(pagerState) {
                    snapshotFlow { pagerState.currentPage }
                        .collect { pageIndex ->
                            if (pageIndex != selectedTab && pageIndex in category.goodsCategory.indices) {
                                selectedTab = pageIndex
                            }
                        }
                }
                // weight(1f) gives the pager all height left under the bar, tabs and divider. Each
                // page composes CategoryGoodsView for its category, which picks up its own keyed
                // view model.
                HorizontalPager(
                    modifier = Modifier.weight(1f),
                    state = pagerState
                ) { page ->
                    CategoryGoodsView(
                        goodsCategory = category.goodsCategory[page],
                        onSelectGoods = onSelectGoods,
                        isLogin = isLogin,
                        activityViewModel = activityViewModel
                    )
                }
            }


        }
    }
}
