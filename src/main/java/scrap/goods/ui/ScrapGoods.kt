/*
 * Renders a two-column grid of scrapped goods, with pull-to-refresh and paging that starts as the
 * user scrolls near the end. The screen reads items, hasNextPage, loadState and isRefreshing from
 * ScrapGoodsViewModel. It asks for the next page through refreshGoods and for a full reload
 * through reload when the user pulls. On first composition it attaches the activity view model
 * before calling observeScrapGoods, and scrap toggles go through the activity view model.
 */
package scrap.goods.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.comment.LoadState2
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState

import com.welroza.mybeautip.domain.home.VerticalGoods
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.domain.scrap.goods.ScrapGoodsViewModel
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.plus.app.R

@Composable
fun scrapGoodsMainView(
    onSelectGoods: (Goods) -> Unit,
    activityViewModel: MainActivityViewModel,
    viewModel: ScrapGoodsViewModel,
) {
    val goods = viewModel.items
    val listState = rememberLazyGridState()

    // True once the last visible item is within 6 items of the end and more pages exist.
    val shouldLoadMore by remember {
        derivedStateOf {
            if (!viewModel.hasNextPage) {
                return@derivedStateOf false
            }

            // With 20 goods plus the footer, totalItemsCount is 21, so paging starts once the last
            // visible index reaches 15; with nothing laid out, the -9 fallback keeps the result
            // false for any non-negative count.
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            (last?.index ?: -9) >= (listState.layoutInfo.totalItemsCount - 6)
        }
    }

    // The effect restarts whenever this combined key changes, and the body then calls refreshGoods
    // if the list is still near the end.
    LaunchedEffect(shouldLoadMore && viewModel.loadState == LoadState2.IDLE) {
        if (shouldLoadMore) {
            viewModel.refreshGoods()
        }
    }

    // Keyed on Unit, so it runs once each time the screen enters composition, attaching the
    // activity view model before observation starts.
    LaunchedEffect(Unit) {
        viewModel.attachActivityViewModel(activityViewModel)
        viewModel.observeScrapGoods()
    }

    val refreshState = rememberPullRefreshState(
        viewModel.isRefreshing,
        viewModel::reload,
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(
                refreshState,
            )
    ) {
        if (goods.isEmpty()) {
            // The scroll modifier gives the empty message a scrollable parent, so the pull gesture
            // still reaches pullRefresh when no grid is shown.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = stringResource(id = R.string.empty_scrap_goods),
                    modifier = Modifier.align(Alignment.Center),
                    color = colorResource(id = R.color.color_555555),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        } else {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // A scrap tap sends the opposite of the current isScrap value to the activity view
                // model and does nothing when requesterRelationInfo is null.
                items(goods) { item ->
                    VerticalGoods(
                        goods = item,
                        onSelect = onSelectGoods,
                        scrapClick = { g ->
                            g.requesterRelationInfo?.let { ri ->
                                activityViewModel.scrapGoods(g.id, !ri.isScrap)
                            }
                        }
                    )
                }

                // A trailing item spans both columns and adds one to totalItemsCount, which the
                // near-end check above counts.
                item(
                    span = { GridItemSpan(2) },
                    content = ScrapGoodsSingletons.itemContent,
                )
            }
        }

        // Drawn last in the Box so it sits above the grid or the empty message, and shown while
        // isRefreshing is true.
        PullRefreshIndicator(
            refreshing = viewModel.isRefreshing,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = colorResource(id = R.color.primaryOrange),
        )
    }
}
