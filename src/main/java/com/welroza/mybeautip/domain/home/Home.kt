package com.welroza.mybeautip.domain.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.plus.app.R
import androidx.compose.material.pullrefresh.PullRefreshIndicator as LoadState2
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState as rememberRefreshState

@Composable
fun HomeMain(
    model: HomeViewModel = viewModel(),
    activityViewModel: MainActivityViewModel,
    onMoveFeed: (String, String) -> Unit,
    onMoveVideoDetail: (String, Long, String) -> Unit,
    isLogin: () -> Boolean,
    onMovePlacard: (String) -> Unit,
    onMoveGoodsDetail: (String) -> Unit,
    onMovePersonalize: () -> Unit,
) {
    val uiState by model.uiState.collectAsState()
    val refreshState = rememberRefreshState(
        refreshing = model.isLoading,
        onRefresh = { model.beginRefresh() }
    )

    // Keyed on Unit, so the load runs once each time HomeMain enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        model.refreshAll()
    }

    Box(
        Modifier
            .fillMaxSize()
            .pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(30.dp),
        ) {
            // A null state renders an empty list. Each section becomes one lazy item with no key,
            // so items are matched by position.
            uiState?.forEach { item ->
                item {
                    HomeSectionItemContent(
                        homeSection = item,
                        model = model,
                        isLogin = isLogin,
                        onMovePlacard = onMovePlacard,
                        onMoveFeed = onMoveFeed,
                        activityViewModel = activityViewModel,
                        onMoveVideoDetail = onMoveVideoDetail,
                        onMoveGoodsDetail = onMoveGoodsDetail,
                        onMovePersonalize = onMovePersonalize,
                    )
                }
            }
        }

        // Declared after the LazyColumn so the Box draws it on top. It shares refreshState and
        // isLoading with the pull gesture, keeping the indicator in step with the refresh.
        LoadState2(
            refreshing = model.isLoading,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            color = colorResource(id = R.color.primaryOrange)
        )
    }


}
