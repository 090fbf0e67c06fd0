/*
 * Runs after a block or report succeeds. It shows a toast chosen by the blocked flag, posts a FEED
 * RefreshEvent through the fragment's activityViewModel, and then leaves the detail screen through
 * btnBack.
 */
package com.welroza.mybeautip.domain.feed.detail

import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource
import address.search.FeedContentType
import address.search.UiEvent

internal class BlockSuccessExitAction(
    private val blocked: Boolean,
    private val fragment: FeedDetailFragment
) : () -> Unit {

    override fun invoke() {
        if (blocked) {
            showToastResource(R.string.toastBlockSuccess)
        } else {
            showToastResource(R.string.toastReportUserSuccess)
        }
        fragment.activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.FEED))
        fragment.btnBack()
    }
}
