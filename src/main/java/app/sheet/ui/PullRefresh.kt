package app.sheet.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/*
 * The app's pull-to-refresh, with the calls of compose material's pullrefresh
 * (rememberPullRefreshState, Modifier.pullRefresh, PullRefreshIndicator), drawn with material3's
 * pull-to-refresh.
 */

private val IndicatorElevation = 6.dp

/**
 * Holds the latest refreshing flag and refresh callback given to [rememberPullRefreshState].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Stable
class PullRefreshState internal constructor(
    internal val state: PullToRefreshState,
    private val refreshingState: State<Boolean>,
    private val onRefreshState: State<() -> Unit>,
) {
    internal val refreshing: Boolean get() = refreshingState.value

    internal fun refresh() = onRefreshState.value()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberPullRefreshState(refreshing: Boolean, onRefresh: () -> Unit): PullRefreshState {
    val state = rememberPullToRefreshState()
    val refreshingState = rememberUpdatedState(refreshing)
    val onRefreshState = rememberUpdatedState(onRefresh)
    return remember(state) { PullRefreshState(state, refreshingState, onRefreshState) }
}

/**
 * A pull down past the threshold on the scrollable content inside calls the state's onRefresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun Modifier.pullRefresh(state: PullRefreshState): Modifier =
    pullToRefresh(isRefreshing = state.refreshing, state = state.state, onRefresh = state::refresh)

/**
 * The spinner that follows the pull and stays while [refreshing] is true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
    contentColor: Color = MaterialTheme.colorScheme.primary,
) {
    PullToRefreshDefaults.Indicator(
        state = state.state,
        isRefreshing = refreshing,
        modifier = modifier,
        containerColor = surfaceColorAtElevation(MaterialTheme.colorScheme.surface, IndicatorElevation),
        color = contentColor,
    )
}
