/*
 * Exposes the pager's current page as a plain function, so snapshotFlow can read it and react to
 * its changes.
 */
package app.categorygoods.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

class CurrentPageProvider(private val pagerState: PagerState) : Function0<Int> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(): Int {
        return pagerState.currentPage
    }

}
