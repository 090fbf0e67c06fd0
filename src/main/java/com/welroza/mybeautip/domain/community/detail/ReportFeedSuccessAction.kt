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
            true -> showToastResource(resId = R.string.toastBlockSuccess)
            false -> showToastResource(resId = R.string.toastReportUserSuccess)
        }
        // The FEED refresh is sent before going back. Unlike BlockOrReportSuccessAction, this
        // always leaves the screen.
        fragment.communityDetailViewModel.sendEvent(event = UiEvent.RefreshEvent(type = FeedContentType.FEED))
        fragment.btnBack()
    }
}
