/*
 * Callback that launches a coroutine in the given scope to animate the pager to a fixed page, and
 * invoke returns before the scroll ends.
 */
package app.goods.detail

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToPageLaunchAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(page)
        }
    }
}
