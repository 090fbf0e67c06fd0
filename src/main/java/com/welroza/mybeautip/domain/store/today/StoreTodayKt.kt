/*
 * Builds the store's "today" screen in Jetpack Compose: a two-column grid filled from the section
 * list exposed by TodayViewModel, wrapped in pull-to-refresh. StoreTodayMain collects the sections
 * and turns each state type into grid items. Banner and category sections span both columns, while
 * goods alternate between left and right cells. Clicks go back to the caller's callbacks, and
 * scrap toggles go to the activity view model, which the screen hands to its own view model on
 * first composition. TodayBanner and GoodsCategoryView wrap their horizontal content in
 * disableNestedScroll, so leftover scroll inside them is not passed up.
 */
package com.welroza.mybeautip.domain.store.today

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.oblerex.SectionDivider
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState as rememberSheet
import androidx.compose.material.pullrefresh.pullRefresh as sheetModifier
import com.welroza.mybeautip.domain.home.AutoScrollingPlacard
import com.welroza.mybeautip.domain.home.VerticalGoods
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import store.today.ui.StoreTodaySingletons
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.plus.app.R

/**
 * Screen entry point. The model parameter defaults to viewModel(), so unless one is passed in, it
 * is the instance scoped to the nearest ViewModelStoreOwner and survives recomposition and
 * configuration changes.
 */
@Composable
fun StoreTodayMain(
    model: TodayViewModel = viewModel(),
    activityViewModel: MainActivityViewModel,
    onMovePlacard: (Placard) -> Unit,
    onMoveCategory: (GoodsCategory) -> Unit,
    onMovePreOrder: () -> Unit,
    isLogin: () -> Boolean,
    onSelectGoods: (Goods) -> Unit,
) {
    // The collected value is nullable. While it is null the grid gets no items, and once a list
    // arrives the grid is rebuilt in the list's order on every emission.
    val goods = model.getSectionsState().collectAsState()

    val scrollState = rememberScrollState()
    // Remembered grid state keeps the scroll position across recompositions when the section list
    // is re-emitted.
    val listState = rememberLazyGridState()

    // Keyed on Unit, so the block runs once when the screen first enters composition. The view
    // model is attached before scrap events are observed.
    LaunchedEffect(Unit) {
        model.attachActivityViewModel(activityViewModel)
        model.observeScrapEvents()
    }

    // The pull-refresh state reads model.isLoading for its refreshing flag, and a pull past the
    // threshold calls model.refresh(). The same flag drives the indicator below.
    val sheet = rememberSheet(model.isLoading, onRefresh = {
        model.refresh()
    })

    // Toggles a scrap only for a logged-in user whose goods carry requesterRelationInfo. Otherwise
    // the tap is silently ignored. The new value is the negation of the current one: if isScrap is
    // true, scrapGoods(id, false) is sent.
    fun onScrap(goods: Goods) {
        if (isLogin()) {
            goods.requesterRelationInfo?.let {
                activityViewModel.scrapGoods(goods.id, !it.isScrap)
            }
        }
    }

    // The pull-refresh modifier sits on the outer Box, so it receives the grid's nested scroll.
    // The indicator is declared after the grid, so it draws on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .sheetModifier(sheet),
        contentAlignment = Alignment.TopStart
    ) {
        // Two fixed columns. The 16dp horizontal gap comes on top of the 20dp outer spacers added
        // inside each goods cell.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each section state becomes one or more grid items. State types not matched below
            // fall into the empty else branch and add nothing.
            goods.value?.forEach { goodsListItem ->
                when (goodsListItem) {
                    is TodayGoodsState.Event2 -> {
                        // Span 2 makes the banner occupy a full row of its own.
                        item(
                            span = { GridItemSpan(2) }
                        ) {
                            TodayBanner(goodsListItem, onMovePlacard)
                        }
                    }
                    is TodayGoodsState.TodayGoodsCategory -> {
                        item(
                            span = { GridItemSpan(2) }
                        ) {
                            GoodsCategoryView(
                                modifier = Modifier
                                    .fillMaxWidth(),
                                categoryState = goodsListItem,
                                onMoveCategory = onMoveCategory
                            )
                        }
                    }
                    is TodayGoodsState.BestPurchase -> {
                        // The full-width header ends its row, so the first goods item always
                        // starts in the left column.
                        item(
                            span = { GridItemSpan(2) },
                            content = StoreTodaySingletons.headerLambda,
                        )
                        // The index counts only within this section's goods, not the whole grid.
                        // Because the header above fills a row, even indices land in the left
                        // column and odd ones in the right: index 0 is left, 1 is right, 2 is
                        // left.
                        itemsIndexed(goodsListItem.goods) { index, g ->
                            // Left column gets leading padding, right column trailing padding.
                            if (index % 2 == 0) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    Spacer(modifier = Modifier.width(20.dp))
                                    // weight(1f, true) makes the card fill whatever width the 20dp
                                    // spacer leaves in the cell.
                                    VerticalGoods(
                                        goods = g,
                                        onSelect = onSelectGoods,
                                        scrapClick = { onScrap(it) },
                                        modifier = Modifier.weight(1f, true),
                                    )
                                }
                            } else {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.End,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    VerticalGoods(
                                        goods = g,
                                        onSelect = onSelectGoods,
                                        scrapClick = { onScrap(it) },
                                        modifier = Modifier.weight(1f, true),
                                    )
                                    Spacer(modifier = Modifier.width(20.dp))
                                }
                            }
                        }
                        // A full-width trailing item closes the goods section. If the goods count
                        // is odd, it also moves the following content to a fresh row.
                        item(
                            span = { GridItemSpan(2) },
                            content = StoreTodaySingletons.placeholderLambda,
                        )
                    }
                    else -> {
                    }
                }
            }
        }

        // Aligned TopCenter inside the Box, so it appears above the first grid row while pulling
        // or loading.
        PullRefreshIndicator(
            refreshing = model.isLoading,
            state = sheet,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(R.color.primaryOrange),
        )
    }
}

/**
 * One full-width auto-scrolling strip of placard images. Tapping an image reports that placard
 * through onMovePlacard.
 */
@Composable
fun TodayBanner(
    eventState: TodayGoodsState.Event2,
    onMovePlacard: (Placard) -> Unit,
) {
    // Keyed on eventState, so a new section instance replaces the held value, while recompositions
    // with the same instance reuse it.
    val goodsState by remember(eventState) {
        mutableStateOf(eventState)
    }
    // disableNestedScroll absorbs scroll left over from the strip, so it does not reach the grid
    // or pull-to-refresh. The zero spacing leaves no gap between placards.
    AutoScrollingPlacard(
        modifier = Modifier.fillMaxWidth().disableNestedScroll(),
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        items = goodsState.events
    ) {
        // fillParentMaxWidth makes each image exactly as wide as the strip, so one placard fills
        // the visible width. FillWidth scales it to that width while keeping its aspect ratio.
        items(goodsState.events) { placard ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(placard.imageUrl)
                    .allowHardware(false)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .fillParentMaxWidth()
                    .composed {
                        // The click is wrapped in composed so remember can be called inside the
                        // modifier. A null indication means the tap shows no ripple.
                        clickable(
                            interactionSource = remember {
                                MutableInteractionSource()
                            },
                            indication = null,
                            enabled = true
                        ) {
                            onMovePlacard(placard)
                        }
                    },
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

/**
 * Horizontal strip of category tiles followed by spacing and a divider. Each tile reports its
 * category through onMoveCategory.
 */
@Composable
fun GoodsCategoryView(
    modifier: Modifier,
    categoryState: TodayGoodsState.TodayGoodsCategory,
    onMoveCategory: (GoodsCategory) -> Unit,
) {
    val goodsState by remember(categoryState) {
        mutableStateOf(categoryState)
    }
    val listState = rememberLazyListState()
    // The nested-scroll blocker sits on the Column that holds the LazyRow, so horizontal
    // overscroll from the row stops here.
    Column(
        modifier = modifier
            .disableNestedScroll(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 20dp content padding matches the 20dp outer spacers of the goods cells, so the first
        // tile lines up with the left goods column.
        LazyRow(
            modifier = Modifier,
            state = listState,
            contentPadding = PaddingValues(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            items(items = goodsState.categories) { goodsCategory ->
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Clipping comes before the border, and both use the same 16dp rounded shape,
                    // so the image and the outline share one outline. The clickable covers the
                    // whole 60dp tile.
                    Box(
                        modifier = Modifier
                            .size(60.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .border(
                                width = 1.dp,
                                shape = RoundedCornerShape(16.dp),
                                color = colorResource(R.color.color_dddddd)
                            ).composed {
                                clickable(
                                    interactionSource = remember {
                                        MutableInteractionSource()
                                    },
                                    indication = null,
                                    enabled = true
                                ) {
                                    onMoveCategory(goodsCategory)
                                }
                            },
                    ) {
                        // allowHardware(false) makes Coil decode into software bitmaps. The 40dp
                        // icon is centred inside the 60dp tile, leaving a 10dp margin on each
                        // side.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(goodsCategory.imageUrl)
                                .allowHardware(false)
                                .crossfade(true)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.Center)
                        )
                    }
                    Spacer(
                        modifier = Modifier
                            .height(2.dp)
                    )
                    // The label is fixed at 60dp, the tile's width, so centred text stays under
                    // its tile and long names wrap instead of widening the column.
                    Text(
                        text = goodsCategory.displayName,
                        modifier = Modifier
                            .width(60.dp),
                        color = colorResource(R.color.color_555555),
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
        // Adds 20dp between the strip and the following divider.
        Spacer(modifier = Modifier.height(20.dp))
        SectionDivider()
    }
}

// Consumes whatever scroll is left after the children so it never reaches the parents.
fun Modifier.disableNestedScroll() = this.then(
    Modifier.nestedScroll(
        connection = object : NestedScrollConnection {
            // Returning zero before the child scrolls leaves the whole delta to the children
            // first.
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero

            // Returning all of the remaining delta marks it consumed, so ancestors get nothing.
            // Fling methods keep their interface defaults, so fling velocity is still passed up.
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = available
        }
    )
)
