/*
 * Compose views for an order history screen: a strip of per-status order counts, a paged list of
 * orders with pull-to-refresh, and a title bar that opens a bottom-sheet picker of order statuses.
 * OrderHistoryMainView reads items, counts, paging and refresh flags from OrderViewModel. It calls
 * back into the view model with fetchData when the list nears its end and with refresh on a pull
 * gesture. OrderHistoryTopBar keeps only a local flag that shows OrderStateBottomSheet until it is
 * dismissed, and it reports the picked status through onSelect. The current status is not stored
 * here; callers pass it in as state or orderHistoryStatus.
 */
package app.order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welroza.mybeautip.domain.myPage.orderHistory.OrderViewModel
import com.welroza.mybeautip.models.entity.OrderCount
import com.welroza.mybeautip.models.entity.OrderHistory
import com.welroza.mybeautip.models.entity.OrderHistoryStatus
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.ui.noRippleClickable

import app.comment.LoadState2
import app.oblerex.SectionDivider
import app.sheet.ui.NavBarModalBottomSheet
import androidx.compose.material.pullrefresh.PullRefreshIndicator as SheetIndicator
import androidx.compose.material.pullrefresh.rememberPullRefreshState as rememberSheetSession
import androidx.compose.material.pullrefresh.pullRefresh as sheetModifier

/**
 * Draws one label-over-count column per OrderCount, in list order, followed by a divider. An empty
 * list still draws the spacers and the divider.
 */
@Composable
fun OrderCountView(
    orderCountList: List<OrderCount>
) {
     Column (
         modifier = Modifier
             .fillMaxWidth(),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start
     ) {

         Spacer(modifier = Modifier.height(12.dp))

         Row(
             modifier = Modifier
                 .fillMaxWidth()
                 .padding(horizontal = 20.dp),
             horizontalArrangement = Arrangement.SpaceBetween,
             verticalAlignment = Alignment.CenterVertically
         ) {
             // The index is needed only to decide whether an arrow follows this entry.
             orderCountList.forEachIndexed { index, countList ->
                 Row(
                     horizontalArrangement = Arrangement.Start,
                     verticalAlignment = Alignment.Top
                 ) {
                     Column (
                         verticalArrangement = Arrangement.Top,
                         horizontalAlignment =Alignment.CenterHorizontally
                     ) {
                         // The fixed 66x30 dp box keeps labels of different lengths from shifting
                         // the count numbers out of line across columns.
                         Text(
                             text = countList.displayName,
                             modifier = Modifier
                                 .width(66.dp)
                                 .height(30.dp),
                             fontSize = 10.sp,
                             textAlign = TextAlign.Center,
                             style = MaterialTheme.typography.bodySmall
                         )
                         Spacer(modifier = Modifier.height(6.dp))

                         Text(
                             text = "${countList.count}",
                             color = colorResource(R.color.primaryOrange),
                             fontWeight = FontWeight.Bold,
                             style = MaterialTheme.typography.titleLarge
                         )
                     }
                     // Every entry except the last gets an arrow after it, so 4 counts give 3
                     // arrows and a single count gives none.
                     if (index < orderCountList.size - 1) {
                         Image(
                             painter = painterResource(R.drawable.ic_next_arrow),
                             contentDescription = null,
                             modifier = Modifier
                                 .size(18.dp)
                                 .align(Alignment.CenterVertically),
                             colorFilter = ColorFilter.tint(colorResource(R.color.color_dddddd))
                         )
                     }
                 }
             }
         }

         Spacer(Modifier.height(20.dp))
         SectionDivider()
     }

}

// 주문내역 목록
@Composable
fun OrderHistoryMainView(
    modifier : Modifier,
    state : OrderHistoryStatus,
    viewModel: OrderViewModel,
    onMoveDetail : (OrderHistory) -> Unit,
    onCancel : (OrderHistory) -> Unit,
    onReturn : (OrderHistory) -> Unit
) {
    // Shows the count strip only for the ORDER status, then fills the remaining height with the
    // refreshable order list.
    Column (
        modifier = modifier ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        if (state == OrderHistoryStatus.ORDER) {
            // 구매 상태
            OrderCountView(viewModel.orderCounts)
        }

        val listState = rememberLazyListState()

        val list = viewModel.items

        // Becomes true only when the view model reports another page and the last visible row
        // index is at least totalItemsCount - 6. With 20 items, index 14 triggers it and index 13
        // does not. When nothing is visible, -9 is used, so for example 0 items gives -9 >= -6,
        // which is false.
        val shouldLoadMore = remember {
            // Because this is derivedStateOf, readers recompose only when the boolean result
            // flips, not on every scroll.
            derivedStateOf {
                viewModel.hasNextPage.let {
                    if (!it) false else {
                        val lastDisplayedItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                        (lastDisplayedItem?.index ?: -9) >= listState.layoutInfo.totalItemsCount - 6
                    }
                }
            }
        }

        // The key is the combined boolean, so the effect restarts whenever that value changes.
        LaunchedEffect(shouldLoadMore.value && viewModel.loadState == LoadState2.IDLE) {
            // Inside the effect only shouldLoadMore is checked, read at the moment the effect
            // runs.
            if (shouldLoadMore.value) {
                viewModel.fetchData()
            }
        }

        // isRefreshing drives the spinner, and a pull gesture calls viewModel.refresh(). The same
        // state object must be passed to both the sheetModifier and SheetIndicator so that the
        // gesture and the indicator stay in step.
        val sheetSession = rememberSheetSession(
            refreshing = viewModel.isRefreshing,
            onRefresh = { viewModel.refresh() },
        )

        Box(
            modifier = Modifier
                    .fillMaxSize()
                    .sheetModifier(sheetSession),
            contentAlignment = Alignment.TopStart  // 컨텐츠를 상단에 배치
        ) {
            // listState is shared with shouldLoadMore, which reads its layoutInfo to detect when
            // the list nears its end.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState
            ) {
                // Items are addressed by position only, with no keys. Each row is built by
                // applying the OrderHistoryItem result to its index.
                items(
                    count = list.size
                ) { index ->
                    OrderHistoryItem(list,onMoveDetail,state,onCancel,onReturn)(index)
                }
            }

            // Drawn after the list inside the Box, so it appears above the rows at the top centre.
            SheetIndicator(
                refreshing = viewModel.isRefreshing,
                sheetSession,  // sheetSession 전달
                Modifier.align(Alignment.TopCenter),
                contentColor = colorResource(R.color.primaryOrange),
            )
        }
    }
}

// Title Bar
@Composable
fun OrderHistoryTopBar(
    orderHistoryStatus: OrderHistoryStatus,
    onBack: () -> Unit,
    onSelect: (OrderHistoryStatus) -> Unit
) {

    // Kept with remember and not rememberSaveable, so an open picker is not restored after the
    // activity is recreated.
    val isShowBottomSheet = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_back_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(8.dp)
                .size(24.dp)
                .noRippleClickable(onClick = onBack)
        )
        // Tapping the title or its arrow opens the status picker. The back icon has its own click
        // target to the left.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .noRippleClickable(onClick = {isShowBottomSheet.value = true}),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The status's label is a string resource id, resolved here.
            Text(
                text = stringResource(orderHistoryStatus.label),
                style = MaterialTheme.typography.titleMedium
            )

            Spacer(modifier = Modifier.width(4.dp))

            Image(
                painter = painterResource(R.drawable.ic_arrow_down_black),
                contentDescription = null,
                modifier = Modifier
                    .size(14.dp)
                    .align(Alignment.CenterVertically)
            )
        }
    }

    // The sheet stays shown until onDismiss clears the flag. onSelect is passed straight through,
    // so closing on a pick depends on OrderStatusList calling onDismiss.
    if (isShowBottomSheet.value) {
        OrderStateBottomSheet(
            onDismiss = { isShowBottomSheet.value = false },
            onAction = onSelect,
        )
    }
}

// 주문 상태 picker
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun OrderStateBottomSheet(
    onDismiss: () -> Unit,
    onAction: (OrderHistoryStatus) -> Unit
) {
    // skipPartiallyExpanded = true opens the picker fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    NavBarModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        sheetState = sheetState,
        containerColor = Color.White,
        dragHandle = null
    ) {
        // The rows come from applying the OrderStatusList result to this LazyListScope. Both
        // onAction and onDismiss are passed on to it.
        LazyColumn(
            modifier = Modifier.Companion
                .background(colorResource(com.melvotra.sdk.R.color.white))
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            content = { OrderStatusList(onAction, onDismiss)(this) }
        )
    }
}
