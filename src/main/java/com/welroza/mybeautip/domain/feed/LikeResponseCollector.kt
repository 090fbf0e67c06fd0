/*
 * Applies a like response: reports SUCCESS with the item id, the requested liked flag and the
 * server's like count, then updates the cached feed to match.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.dto.LikeInfo
import com.welroza.mybeautip.models.entity.LikeResponse
import kotlinx.coroutines.flow.FlowCollector
import address.search.LoadState2

class LikeResponseCollector internal constructor(
    private val model: FeedViewModel,
    private val id: Long,
    private val liked: Boolean
) : FlowCollector<LikeResponse> {
    override suspend fun emit(value: LikeResponse) {
        handleResponse(value)
    }

    private suspend fun handleResponse(response: LikeResponse) {

        model.uiEventFlows.emit(FeedViewModel.UiEvent.ResultState(LoadState2.SUCCESS, LikeInfo(id, liked, response.likeCount)))

        // When no feed is loaded, only the SUCCESS event is sent.
        model.feed.value?.let {

            // like 상태를 바꾼다
            val relationInfo = it.requesterRelationInfo.copy(liked = liked)

            // A new copy is assigned so the state flow sees a changed value.
            model.feed.value = it.copy(likeCount = response.likeCount, requesterRelationInfo = relationInfo)
        }
    }
}
