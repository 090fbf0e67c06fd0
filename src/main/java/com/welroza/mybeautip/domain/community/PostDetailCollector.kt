/*
 * Maps each CommunityContent collected from a flow to a post detail item with toPostDetailItem.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.models.dto.toPostDetailItem
import com.welroza.mybeautip.models.entity.CommunityContent
import kotlinx.coroutines.flow.FlowCollector

internal class PostDetailCollector(
    private val viewModel: CommunityViewModel
) : FlowCollector<CommunityContent> {
    private suspend inline fun emitPostDetail(content: CommunityContent) {
        // It then emits that item on the view model's eventFlow as GetCommunityAction, suspending
        // until the emit returns.
        viewModel.eventFlow.emit(CommunityViewModel.Action.GetCommunityAction(content.toPostDetailItem()))
    }

    override suspend fun emit(value: CommunityContent) {
        emitPostDetail(value)
    }
}
