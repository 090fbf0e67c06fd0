/*
 * Starts an animated pager scroll to a fixed page in the given coroutine scope, without waiting
 * for it to finish.
 */
package app.following

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class PagerScrollAction(
    private val scope: CoroutineScope,
    private val state: PagerState,
    private val page: Int
) : () -> Unit {
    override fun invoke() {
        // The job is not kept, so the scroll ends only by finishing or when the scope is
        // cancelled.
        scope.launch {
            PagerScrollCoroutine(state, page).run()
        }.let {}
    }
}
