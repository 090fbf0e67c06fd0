/*
 * Callback run once a block or report succeeds. It shows a toast that names which of the two
 * happened, then either leaves the detail screen or reloads it.
 */
package com.welroza.mybeautip.domain.community.detail

import com.welroza.mybeautip.models.dto.CommentStatus
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource

class BlockOrReportSuccessAction(
    private val blocked: Boolean,
    private val fragment: CommunityDetailFragment,
    private val status: CommentStatus,
) : () -> Unit {

    override fun invoke() {
        when (blocked) {
            true -> showToastResource(resId = R.string.toastBlockSuccess)
            false -> showToastResource(resId = R.string.toastReportUserSuccess)
        }

        // If the affected id equals the detail's member id, the screen is left. Otherwise it is
        // only refreshed.
        if (fragment.itemCommunityDetail.member.id == status.id)
            fragment.btnBack()
        else
            fragment.requestUpdate()
    }
}
