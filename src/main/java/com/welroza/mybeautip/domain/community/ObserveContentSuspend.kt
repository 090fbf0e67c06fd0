/*
 * Loads a post's comments and publishes each outcome on the view model's eventFlow.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.util.catchApiError

class ObserveContentSuspend(
    private val contentId: Long?,
    private val viewModel: CommunityViewModel
) {
    suspend operator fun invoke() {
        // A null id emits GetEventAction(null) without a fetch; otherwise API errors become
        // ErrorAction and each Event becomes GetEventAction.
        if (contentId == null) viewModel.eventFlow.emit(CommunityViewModel.Action.GetEventAction(null))
        else viewModel.repository.fetchPostComments(contentId)
            .catchApiError(ResultMapperSuspend(viewModel))
            .collect(EventCollector(viewModel))
    }
}
