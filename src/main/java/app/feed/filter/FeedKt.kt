/*
 * Builds the feed screen in Compose, where FeedMain shows a tab row and a horizontal pager with
 * one FeedView page per goods category. Each FeedView gets its own FeedViewModel, keyed by
 * category id, and handles paging, pull-to-refresh, sub-category tabs and a bottom-sheet filter
 * editor. Filter edits flow up from FeedFilter and AgeSlider as new FilterState copies passed
 * through callbacks into the view model's editing state. Only an apply call commits them to the
 * applied state, which FeedFilterChips then shows as removable chips.
 */
package app.feed.filter

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.comment.LoadState2
import app.ui.common.CategoryDivider
import app.ui.common.TabRow
import app.sheet.ui.NavBarModalBottomSheet
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import com.welroza.mybeautip.domain.feed.FeedViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.FeedCategoryType
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.formatPrice
import kotlinx.coroutines.launch

/**
 * Shows a two-thumb age picker bound to filterState.ageRange, reporting every move as a copied
 * FilterState through onClick rather than holding local state. While ageRange is null the thumbs
 * sit at the full 14..100 range, use the "off" thumb image and show empty labels. The first drag
 * therefore writes a non-null range and switches the age filter on.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AgeSlider(
    filterState: FilterState,
    onClick: (FilterState) -> Unit
) {
    // With valueRange 14..100 and 85 steps the slider has 85 + 2 = 87 stops, one per whole age
    // from 14 to 100, so toInt() on the labels loses nothing.
    RangeSlider(
        value = filterState.ageRange ?: 14f..100f,
        steps = 85,
        onValueChange = {
            onClick(filterState.copy(ageRange = it))
        },
        modifier = Modifier.fillMaxWidth(),
        valueRange = 14f..100f,
        onValueChangeFinished = {
        },
        // 시작 포인트 custom thumb
        startThumb = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The spacer pushes the thumb image down, so the age label is drawn below the
                // track instead of over it.
                Spacer(modifier = Modifier.height(15.dp))
                Image(
                    painter = painterResource(
                        id = if ((filterState.ageRange == null)) R.drawable.ic_seekbar_thumb_off
                        else R.drawable.ic_seekbar_thumb
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                )

                // The label is empty while no age filter is set, so an unfiltered slider shows no
                // numbers even though its thumbs sit at 14 and 100.
                Text(
                    text = filterState.ageRange?.start?.toInt()?.toString() ?: "",
                    color = colorResource(id = R.color.black),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        },
        // 끝 포인트 custom thumb
        endThumb = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(15.dp))
                Image(
                    painter = painterResource(
                        id = if ((filterState.ageRange == null)) R.drawable.ic_seekbar_thumb_off
                        else R.drawable.ic_seekbar_thumb
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                )
                // Mirrors the start thumb but reads endInclusive, so both labels appear or vanish
                // together with ageRange.
                Text(
                    text = filterState.ageRange?.endInclusive?.toInt()?.toString() ?: "",
                    color = colorResource(id = R.color.black),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        },
        // slider track
        track = { sliderPositions ->
            val trackColor1 = colorResource(id = R.color.primaryOrange)
            val trackColor2 = colorResource(id = R.color.color_e8e8e8)
            val height = 8.dp
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
            ) {
                // Both lines share this vertical centre and use the full canvas height as stroke
                // width, so the coloured segment covers the grey base exactly.
                val centerY = size.height / 2
                drawLine(
                    color = trackColor2,
                    start = Offset(0f, centerY),
                    end = Offset(size.width, centerY),
                    strokeWidth = height.toPx(),
                    cap = StrokeCap.Round,
                )
                // The active segment is drawn only when an age filter is set. With a null
                // ageRange, only the grey base line shows, so the unfiltered state looks different
                // from a full 14 to 100 selection. the active range is turned into fractions from 0
                // to 1, which is why they are scaled by the width.
                if (filterState.ageRange != null) {
                    // Example: with a 300 px track and an active range of 30..50, fractionOf gives
                    // (30-14)/86 ≈ 0.186 and (50-14)/86 ≈ 0.419, so the orange line runs from
                    // about x=56 to x=126.
                    drawLine(
                        color = trackColor1,
                        start = Offset(size.width * sliderPositions.fractionOf(sliderPositions.activeRangeStart), centerY),
                        end = Offset(size.width * sliderPositions.fractionOf(sliderPositions.activeRangeEnd), centerY),
                        strokeWidth = height.toPx(),
                        cap = StrokeCap.Round,
                    )
                }
            }
        },
    )
}

/**
 * Lays out the filter sheet body as a lazy list capped at 70% of the available height. Every
 * section except the last receives onClick, which only edits the draft state. Only the apply
 * section receives applyClick.
 */
@Composable
fun FeedFilter(filterState: FilterState, onClick: (FilterState) -> Unit, applyClick: (FilterState) -> Unit) {
    LazyColumn(
        modifier = Modifier
            .background(colorResource(id = R.color.white))
            .fillMaxWidth()
            .fillMaxHeight(0.7f),
        contentPadding = PaddingValues(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        item(content = FeedLambdas.spacerItemLambda)
        // The first two sections are built as values and invoked with the item scope inside a
        // single item. The later ones are invoked with the list scope, so each of them can add its
        // own items.
        item { FeedCategorySection(filterState, onClick)(this) }
        item { SkinTypeSection(filterState, onClick)(this) }
        // Section order here is the on-screen order of the sheet: categories, skin type, skin
        // tone, personal colour, age, then the apply button.
        skinToneSection(filterState, onClick)(this)
        personalColorSection(filterState, onClick)(this)
        ageSection(filterState, onClick)(this)
        applyButtonSection(filterState, applyClick)(this)
    }
}

/**
 * Renders the applied filter as a single 24 dp row of chips that scrolls sideways. Chips appear in
 * the order categories, skin types, tones, personal colours, then age. Each list drops its ALL
 * entry, so picking "all" in a group produces no chip. Enum chips report removal through
 * onChipClicked. The age chip works on the whole state through onFilterChanged.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FeedFilterChips(
    modifier: Modifier = Modifier,
    filterState: FilterState,
    onChipClicked: (Enum<*>) -> Unit,
    onFilterChanged: (FilterState) -> Unit,
) {
    LazyHorizontalStaggeredGrid(
        modifier = Modifier.height(24.dp),
        rows = StaggeredGridCells.Fixed(1),
        horizontalItemSpacing = 8.dp,
    ) {
        // 콘텐츠 영역 선택값
        filterState.feedCategoryTypes.filter { it != FeedCategoryType.ALL }.let {
            // Items are indexed into the filtered list, not the original one, so the indexes stay
            // valid after the ALL entries are removed.
            items(it.size) { index ->
                FilterChip(
                    it[index],
                    it[index].label,
                    onChipClicked
                )
            }
        }

        // 피부 타입 선택값
        filterState.skinTypes.filter { it != SkinType.ALL }.let {
            items(it.size) { index ->
                FilterChip(
                    it[index],
                    it[index].label,
                    onChipClicked
                )
            }
        }

        // 피부 톤 선택값
        filterState.skinTones.filter { it != SkinToneShade.ALL }.let {
            items(it.size) { index ->
                FilterChip(
                    it[index],
                    it[index].label,
                    onChipClicked
                )
            }
        }

        // 퍼스널 컬러 선택값
        filterState.personalColors.filter { it != Season.ALL }.let {
            items(it.size) { index ->
                FilterChip(
                    it[index],
                    it[index].label,
                    onChipClicked
                )
            }
        }

        // 나이 선택값
        if (filterState.ageRange != null) {
            // The age chip exists only while ageRange is non-null, which matches how AgeSlider
            // treats null as "no age filter".
            item {
                PriceRangeChip(filterState, onFilterChanged).renderPriceRange(this)
            }
        }
    }
}

/**
 * Draws one selectable filter option. When selected it has an orange fill, no border and white
 * text. When not selected it has a transparent fill, a light grey border and grey text, so exactly
 * one of fill and border is visible at a time.
 */
@Composable
fun FeedFilterItem(modifier: Modifier, selected: Boolean, text: String, onClickHandle: () -> Unit) {
    Box(
        modifier =
        modifier
            .selectable(
                selected = selected,
                onClick = onClickHandle,
            )
            .clip(RoundedCornerShape(8.dp))
            .background(
                colorResource(
                    id = if (selected) {
                        R.color.primaryOrange
                    } else {
                        R.color.transparent
                    }
                )
            )
            .border(
                width = 1.dp,
                color = colorResource(
                    id = if (!selected) {
                        R.color.color_cccccc
                    } else {
                        R.color.transparent
                    }
                ),
                shape = RoundedCornerShape(8.dp)
            ),
    ) {
        Text(
            text = text,

            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    horizontal = 10.dp,
                    vertical = 6.dp
                ),
            color = colorResource(id = if (selected) R.color.white else R.color.color_cccccc),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Shows category tabs over a horizontal pager once model.goodsCategories is non-empty. Until then
 * nothing below the surface is composed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FeedMain(
    model: FeedViewModel = viewModel(),
    onMoveFeed: (Long, Boolean) -> Unit,
    isLogin: () -> Boolean,
    activityViewModel: MainActivityViewModel,
) {
    val categories = model.goodsCategories

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colorScheme.background,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // 탭 영역 상태 관리
            val coroutineScope = rememberCoroutineScope()

            // pageCount is a lambda that reads categories.size when the pager asks for it, so the
            // page count follows the list as it changes.
            val pagerState = rememberPagerState(pageCount = { categories.size })
            val currentPage = pagerState.currentPage
            // The selected tab is kept with rememberSaveable, so the pager can return to the same
            // page after the activity is recreated, while the pager state itself starts at page 0.
            var selectedTab by rememberSaveable { mutableStateOf(0) }

            if (categories.isNotEmpty()) {
                val titles = categories.map { it.displayName }

                TabRow(
                    tabs = titles,
                    currentPage = currentPage,
                    onClickHandle = { coroutineScope.launch { pagerState.scrollToPage(it) } },
                )
                Divider(color = colorResource(id = R.color.color_c8c8c8))

                // 페이저 동기화
                LaunchedEffect(pagerState) {
                    // This restores the saved page first, then mirrors every later page change
                    // into selectedTab. Reversing the order would overwrite the saved tab with
                    // page 0 before the restore ran.
                    pagerState.scrollToPage(selectedTab)
                    snapshotFlow { pagerState.currentPage }.collect { page ->
                        selectedTab = page
                    }
                }
                // 피드 생성
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.weight(1f),
                ) { page ->
                    FeedView(
                        goodsCategory = categories[page],
                        onMoveFeed = onMoveFeed,
                        isLogin = isLogin,
                        activityViewModel = activityViewModel,
                    )
                }
            }
        }
    }
}

/**
 * Wraps the chip strip in a full-width row, and the caller's modifier applies to that row.
 */
@Composable
fun FeedSelectedFilter(
    modifier: Modifier = Modifier,
    filterState: FilterState,
    onChipClicked: (Enum<*>) -> Unit,
    onFilterChanged: (FilterState) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        FeedFilterChips(filterState = filterState, onChipClicked = onChipClicked, onFilterChanged = onFilterChanged)
    }
}

/**
 * Shows the feed for one goods category: a count header, the active-filter chips, the feed items
 * and a bottom spacer, with pull-to-refresh, paging near the end of the list, and a bottom sheet
 * for editing filters.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedView(
    goodsCategory: GoodsCategory,
    onMoveFeed: (Long, Boolean) -> Unit,
    isLogin: () -> Boolean,
    model: FeedViewModel = viewModel(
        key = goodsCategory.id.toString()
    ),
    activityViewModel: MainActivityViewModel,
) {
    val listState = rememberLazyListState()
    val count = model.feeds
    val totalPrice = formatPrice(model.totalCount)
    val filterState = model.appliedFilterState
    // Example: 20 feeds plus the header and bottom spacer make 22 list items, so the end counts as
    // reached once the last visible index is at least 16 and model.hasMore is true. With no
    // visible items the fallback -9 is used, and for an empty list -9 >= -6 is false, so no load
    // is triggered.
    val endReachedState = remember {
        derivedStateOf {
            val hasMoreItem = model.hasMore

            hasMoreItem && (listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
                ?: -9) >= listState.layoutInfo.totalItemsCount - 6
        }
    }

    // This runs on every recomposition of this page, before any effect, so the model always holds
    // the category currently passed in.
    model.updateGoodsCategory(goodsCategory)

    // The state object itself, not just its value, is handed to FeedCountHeaderItem below, and it
    // is saveable, so an open sheet stays open across recreation.
    val showFilterSheetState = rememberSaveable { mutableStateOf(false) }
    var showFilterSheet by showFilterSheetState
    // model.filterState is the draft that the sheet edits, while appliedFilterState, read above,
    // drives the chips on the list.
    val editingFilterState = model.filterState
    // The indicator spins while model.isRefreshing is true, and pulling calls model.refresh().
    val pullRefreshState = rememberPullRefreshState(model.isRefreshing, { model.refresh() })

    // The key holds both conditions, so the effect restarts when either one changes. loadMore runs
    // only when the body sees the end reached while idle.
    LaunchedEffect(endReachedState.value && model.loadState == LoadState2.IDLE) {
        if (endReachedState.value && model.loadState == LoadState2.IDLE) {
            model.loadMore()
        }
    }

    // Runs once when this page enters composition. The activity view model is handed over before
    // the init calls, so they can use it.
    LaunchedEffect(Unit) {
        model.updateActivityViewModel(activityViewModel)
        model.initFeed()
        model.initFilter()
        model.initCategory()
    }

    // Edits inside the sheet go to editingFilterState. Only applyFilterState commits them, and
    // closing the sheet calls resetFilterState.
    if (showFilterSheet) {
        NavBarModalBottomSheet(
            onDismissRequest = {
                model.resetFilterState()
                showFilterSheet = false
            },
            containerColor = Color.White,
            dragHandle = null,
        ) {
            LaunchedEffect(Unit) {
            }
            // Slider and option changes replace the draft through updateFilterState. Applying
            // commits the given state and closes the sheet without calling resetFilterState, so
            // the change is kept.
            FeedFilter(
                editingFilterState,
                onClick = { model.updateFilterState(it) },
                applyClick = {
                    model.applyFilterState(it)
                    showFilterSheet = false
                },
            )
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Without sub-categories only a divider is shown. Otherwise a sub-category tab row is
        // shown, preselecting the first child while model.categoryFilter is null.
        if (goodsCategory.children.isNullOrEmpty()) {
            CategoryDivider()
        } else if (goodsCategory.children.isNotEmpty()) {
            Spacer(modifier = Modifier.height(10.dp))
            GoodsSubCategoryTab(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                goodsCategory = goodsCategory,
                selectedSubcategory = model.categoryFilter
                    ?: goodsCategory.children[0],
                onClick = { newCategory ->
                    model.categoryChange(newCategory)
                }
            )
            Spacer(modifier = Modifier.height(10.dp))
            CategoryDivider()
        }

        // The refresh indicator is stacked on the list in this box and pinned to the top centre,
        // so it overlays the feed instead of pushing it down.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The header is always list index 0, and the chip row, when present, is index 1.
                // Feed items therefore start at index 1 or 2, and both count toward
                // totalItemsCount in the end-reached check.
                item { FeedCountHeaderItem(totalPrice, showFilterSheetState, model).renderCountHeader() }
                if (filterState.hasActiveFilter) {
                    item {
                        FeedSelectedFilter(
                            filterState = filterState,
                            onChipClicked = { model.removeFilterOption(it) },
                            onFilterChanged = { model.applyFilterState(it) }
                        )
                    }
                }

                // Feed items are addressed by position in model.feeds, and a new FeedItemsRenderer
                // is created for each item as it is composed.
                items(count.size) { index ->
                    FeedItemsRenderer(count, onMoveFeed, isLogin, activityViewModel).renderItem(index)
                }
                item {
                    // The 60 dp spacer leaves room below the last feed item, and it counts as one
                    // list item in the end-reached threshold.
                    Spacer(modifier = Modifier.height(60.dp))
                }
            }
            PullRefreshIndicator(
                refreshing = model.isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = colorResource(id = R.color.primaryOrange),
            )
        }
    }
}

/**
 * Shows the filter icon at a fixed 60 by 24 dp with a click handler that draws no ripple.
 */
@Composable
fun FilterButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Image(
        painter = painterResource(id = R.drawable.ic_filter),
        contentDescription = null,
        modifier = Modifier
            .width(60.dp)
            .height(24.dp)
            .noRippleClickable(onClick = onClick)
    )
}

/**
 * Shows one applied filter option as a dark chip with a close icon. title is a string resource id,
 * and tapping anywhere on the chip passes the option enum back, so the caller knows which value to
 * remove.
 */
@Composable
fun FilterChip(
    option: Enum<*>,
    title: Int,
    onChipClicked: (Enum<*>) -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(12.dp),
    ) {
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.color_555555))
                .selectable(
                    selected = true,
                    onClick = {
                        onChipClicked(option)
                    },
                ),
        ) {
            Row(modifier = Modifier.align(Alignment.Center)) {
                Text(
                    text = stringResource(id = title),
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .align(Alignment.CenterVertically),
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall,
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(14.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * Works like the enum chip, but takes literal text and a no-argument callback for chips that stand
 * for a whole value rather than one enum option.
 */
@Composable
fun FilterChip(
    title: String,
    onChipClicked: () -> Unit,
) {
    Surface(
        shape = RoundedCornerShape(12.dp),
    ) {
        Box(
            modifier = Modifier
                .background(colorResource(id = R.color.color_555555))
                .selectable(
                    selected = true,
                    onClick = {
                        onChipClicked()
                    },
                ),
        ) {
            Row(modifier = Modifier.align(Alignment.Center)) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .align(Alignment.CenterVertically),
                    color = Color.White,
                    style = MaterialTheme.typography.bodySmall,
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(14.dp)
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * Shows the children of goodsCategory as a one-row strip that scrolls sideways. The highlighted
 * item is the child equal to selectedSubcategory, and taps are reported upward instead of changing
 * any local state. A null children list produces an empty strip.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GoodsSubCategoryTab(
    modifier: Modifier = Modifier,
    goodsCategory: GoodsCategory,
    selectedSubcategory: GoodsCategory,
    onClick: (GoodsCategory) -> Unit,
) {
    LazyHorizontalStaggeredGrid(
        modifier = modifier
            .fillMaxWidth()
            .height(24.dp),
        rows = StaggeredGridCells.Fixed(1),
        horizontalItemSpacing = 4.dp,
    ) {
        if (goodsCategory.children != null) {
            items(goodsCategory.children) { category ->
                SubCategoryItem(
                    title = category.displayName,
                    selected = category == selectedSubcategory,
                    onClick = { onClick(category) },
                )
            }
        }
    }
}

/**
 * Shows one sub-category as a rounded outline pill. When selected, its border and text are black;
 * otherwise both are light grey. Clicks draw no ripple.
 */
@Composable
fun SubCategoryItem(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier =
        modifier
            .clip(RoundedCornerShape(12.dp))
            .border(
                1.dp,
                colorResource(
                    id = if (selected) {
                        R.color.black
                    } else {
                        R.color.color_cccccc
                    }
                ),
                shape = RoundedCornerShape(12.dp),
            )
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(
                horizontal = 8.dp,
                vertical = 3.dp,
            ),
            color = colorResource(id = if (selected) R.color.black else R.color.color_cccccc),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

// Position of value within the slider's range, from 0 to 1.
@OptIn(ExperimentalMaterial3Api::class)
private fun RangeSliderState.fractionOf(value: Float): Float =
    (value - valueRange.start) / (valueRange.endInclusive - valueRange.start)
