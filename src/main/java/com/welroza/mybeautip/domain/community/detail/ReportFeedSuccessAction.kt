/*
 * Callback run after a feed report or block succeeds. It toasts the outcome, posts a feed refresh
 * event through the activity's view model, then leaves the detail screen.
 */
package com.welroza.mybeautip.domain.community.detail

import address.search.FeedContentType
import address.search.UiEvent
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource

class ReportFeedSuccessAction(
    private val blocked: Boolean,
    private val fragment: CommunityDetailFragment,
) : () -> Unit {

    override fun invoke() {
        when (blocked) {
            true -> showToastResource(string = R.string.toastBlockSuccess)
            false -> showToastResource(string = R.string.toastReportUserSuccess)
        }
        fragment.activityViewModel.postEvent(event = UiEvent.RefreshEvent(eventType = FeedContentType.FEED))
        fragment.btnBack()
    }
}
