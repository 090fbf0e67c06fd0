/*
 * Shows preorder goods in a two-column grid with a full-width sort header and a trailing spacer,
 * plus pull-to-refresh and paging near the end of the list. The grid renders model.items, and the
 * scroll position from listState feeds a derived flag. That flag, gated by model.loadState,
 * triggers model.fetchData. Choosing a sort in SortView opens SortBottomSheet, stores the choice
 * locally and calls model.reload with it. Scrap taps are forwarded to activityViewModel only when
 * isLogin() is true and the goods carry relation info.
 */
package app.preorder

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import app.comment.LoadState2
import app.sheet.ui.NavBarModalBottomSheet
import androidx.compose.material.pullrefresh.PullRefreshIndicator as AppPullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh as appPullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState as rememberAppPullRefreshState

import com.welroza.mybeautip.domain.home.VerticalGoods
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.store.preorder.PreorderViewModel
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable
import com.welroza.mybeautip.util.sortTypes

/**
 * 프리오더 상품 목록 화면.
 *
 * - 상단 정렬 헤더, 2열 상품 그리드, 하단 여백 아이템으로 구성됩니다.
 * - 당겨서 새로고침과 목록 끝 근처에서의 다음 페이지 요청을 처리합니다.
 */
@Composable
fun PreOrder(
    activityViewModel: MainActivityViewModel,
    model: PreorderViewModel = viewModel(),
    onSelectGoods: (Goods) -> Unit,
    isLogin: () -> Boolean
) {
    // Read on every recomposition, so the grid reflects whatever model.items currently holds.
    val list = model.items
    val listState = rememberLazyGridState()
    // 목록 끝 6개 이내에 도달하면 다음 페이지를 요청한다
    val nextPage = remember {
        // derivedStateOf only notifies readers when the Boolean result changes, not on every
        // scroll frame that changes layoutInfo.
        derivedStateOf {
            if (model.hasNextPage) {
                // The index read is that of the last visible item. When nothing is
                // laid out yet it falls back to -9, so an empty grid (0 items) gives -9 >= -6,
                // which is false, and never requests a page.
                val lastIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -9

                // totalItemsCount includes the sort header and the trailing spacer. With 28 goods
                // it is 30, so paging starts once the last visible index reaches 24.
                lastIndex >= listState.layoutInfo.totalItemsCount - 6
            } else {
                // With no further page, the flag stays false however far the grid is scrolled.
                false
            }
        }
    }

    // Both conditions are needed: being near the end alone would also fire while a load is already
    // running, and IDLE alone would fetch without scrolling.
    val shouldStartPaginate = nextPage.value && model.loadState == LoadState2.IDLE

    // Keyed on the combined flag, so the effect restarts only when the flag flips. The body then
    // checks the combined flag before fetching.
    LaunchedEffect(shouldStartPaginate) {
        // If fetchData moves loadState off IDLE, the flag drops to false. If the grid is still
        // within the last six items when loading returns to IDLE, the flag turns true again and
        // another page is fetched.
        if (shouldStartPaginate) {
            model.fetchData()
        }
    }

    // The Unit key runs this once each time PreOrder enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        model.bindActivityViewModel(activityViewModel)
        model.observeScrapEvents()
    }


    // The indicator's refreshing state comes from model.isRefreshing, and a completed pull calls
    // model.refresh.
    val pullRefreshState = rememberAppPullRefreshState(
        refreshing = model.isRefreshing,
        onRefresh = { model.refresh() }
    )

    // pullRefresh sits on the outer Box, so vertical drags over the grid drive the shared
    // pullRefreshState.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .appPullRefresh(
                state = pullRefreshState
            )
    ) {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),

            modifier = Modifier
                .padding(horizontal = 20.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The header spans both columns, so the first goods item sits at index 1. It also
            // counts toward totalItemsCount in the paging check.
            item(span = { GridItemSpan(2) }) {
                Box(
                    modifier = Modifier
                        .height(44.dp)
                        .fillMaxWidth()
                ) {
                    // SortView keeps its own selected sort for the label. The model only learns of
                    // a change through reload.
                    SortView(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        sortTypes = sortTypes(),
                        onClick = { model.reload(sortType = it) }
                    )
                }
            }

            items(list) { goods ->
                VerticalGoods(
                    goods = goods,
                    onSelect = onSelectGoods,
                    scrapClick = { g ->
                        if (isLogin()) {
                            // The request sends the opposite of the current scrap flag: isScrap
                            // true sends false. Nothing happens when the user is not logged in or
                            // requesterRelationInfo is null.
                            g.requesterRelationInfo?.let { info ->
                                activityViewModel.scrapGoods(
                                    g.id,
                                    !info.isScrap
                                )
                            }
                        }
                    }
                )
            }

            // Although zero-height, this item still gets the 20dp spacedBy gap above it, leaving
            // space below the last goods row.
            item(span = { GridItemSpan(2) }) {
                Spacer(Modifier.height(0.dp))
            }
        }

        // Declared after the grid, so it draws on top of it, centered at the top of the Box.
        AppPullRefreshIndicator(
            refreshing = model.isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(R.color.primaryOrange)
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortBottomSheet(
    sortTypes: List<SortType>,
    onDismiss: () -> Unit,
    onAction: (SortType) -> Unit
) {
    // skipPartiallyExpanded makes the sheet open fully, with no half-expanded stop.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Dismissing by tapping outside or pressing back only calls onDismiss. The caller decides
    // whether to hide the sheet.
    NavBarModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = modalBottomSheetState,
        containerColor = Color.White,
        dragHandle = null
    ) {
        LazyColumn(
            modifier = androidx.compose.ui.Modifier
                .background(colorResource(R.color.white))
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
        ) {
            // Selecting a row only calls onAction and does not close the sheet. SortView closes it
            // by setting visible to false.
            items(sortTypes) { item ->
                Box(
                    modifier = Modifier
                        .height(56.dp)
                        .noRippleClickable { onAction(item) }
                ) {
                    Text(
                        modifier = Modifier.align(Alignment.Center),
                        text = stringResource(item.label),
                        style = MaterialTheme.typography.bodyLarge
                    )

                    // Drawn at the bottom of every 56dp row, including the last one.
                    Divider(
                        modifier = Modifier.align(Alignment.BottomStart),
                        color = colorResource(R.color.color_e8e8e8)
                    )
                }
            }
        }
    }
}

@Composable
fun SortView(
    modifier: Modifier = Modifier,
    sortTypes: List<SortType>,
    onClick: (sort: SortType) -> Unit
) {
    // visible uses plain remember, so the sheet is closed again after the state is recreated. The
    // selected sortType is kept by rememberSaveable and starts at CREATED_AT.
    var visible by remember { mutableStateOf(false) }
    var sortType by rememberSaveable { mutableStateOf(SortType.CREATED_AT) }

    // Each tap on the label row toggles the sheet, so a second tap while it is shown hides it.
    Row(
        modifier = modifier.noRippleClickable { visible = !visible },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(sortType.label),
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(Modifier.width(4.dp))

        Image(
            modifier = Modifier.size(14.dp),
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = null,
            colorFilter = ColorFilter.tint(colorResource(R.color.black))
        )
    }

    // The sheet is composed only while visible is true. A selection updates the label, reports the
    // choice through onClick, then hides the sheet.
    if (visible) {
        SortBottomSheet(
            sortTypes = sortTypes,
            onDismiss = { visible = false },
            onAction = {
                sortType = it
                onClick(it)
                visible = false
            }
        )
    }
}
