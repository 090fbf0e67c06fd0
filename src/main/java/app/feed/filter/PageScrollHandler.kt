/*
 * Scrolls a pager to a chosen index with animation, launching a coroutine in the given scope
 * because animateScrollToPage suspends.
 */
package app.feed.filter

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageScrollHandler(private val scope: CoroutineScope, private val pagerState: PagerState) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
