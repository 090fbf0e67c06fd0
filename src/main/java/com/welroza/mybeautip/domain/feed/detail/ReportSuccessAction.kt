/*
 * Runs after a report or block succeeds on the feed detail screen. It shows a toast chosen by the
 * blocked flag and posts a FEED refresh event, then either leaves the screen or reloads the
 * comments.
 */
package com.welroza.mybeautip.domain.feed.detail

import com.welroza.mybeautip.models.dto.CommentStatus
import com.welroza.mybeautip.models.dto.CommentType
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource
import address.search.FeedContentType
import address.search.UiEvent

internal class ReportSuccessAction(
    private val blocked: Boolean,
    private val fragment: FeedDetailFragment,
    private val status: CommentStatus
) : () -> Unit {

    override fun invoke() {
        if (blocked) {
            showToastResource(R.string.toastBlockSuccess)
        } else {
            showToastResource(R.string.toastReportUserSuccess)
        }
        fragment.activityViewModel.postEvent(UiEvent.RefreshEvent(FeedContentType.FEED))
        // This is null when no feed or writer info is loaded; the leave branch is then taken only
        // if status.id is null too.
        val writerId = fragment.feedViewModel.selectedFeedLiveData.value?.writerInfo?.id
        // Leave the screen when the affected user wrote this feed, otherwise reload its comments
        if (writerId == status.id) {
            fragment.btnBack()
        } else {
            // Restarts at the first page, using fragment.feedId rather than the loaded feed's id.
            fragment.feedCommentViewModel.loadFirstPage(
                type = CommentType.FEED,
                id = fragment.feedId
            )
        }
    }
}
