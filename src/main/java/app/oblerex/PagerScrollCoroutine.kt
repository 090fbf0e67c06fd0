/*
 * Suspends while the pager animates to the stored page; call it from a coroutine.
 */
package app.oblerex

import androidx.compose.foundation.pager.PagerState

internal class PagerScrollCoroutine(
  private val state: PagerState,
  private val page: Int
) {
  suspend operator fun invoke() {
    state.animateScrollToPage(page)
  }
}
