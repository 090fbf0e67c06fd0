/*
 * Suspends while the pager animates to the target page, so it must run inside a coroutine.
 */
package app.following

import androidx.compose.foundation.pager.PagerState

internal class PagerScrollCoroutine(
    private val state: PagerState,
    private val page: Int
) {
    suspend fun run() = state.animateScrollToPage(page)
}
