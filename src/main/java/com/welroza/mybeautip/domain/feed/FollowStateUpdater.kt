/*
 * Sets the cached feed writer's follow flag from a follow response, and does nothing when no feed
 * is loaded. The writer and relation info are copied, and a new feed is assigned to the flow.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.entity.FollowResponse

class FollowStateUpdater(private val model: FeedViewModel) : suspend (FollowResponse) -> Unit {
    override suspend fun invoke(response: FollowResponse) {
        val feed = model.feedFlow.value ?: return
        val writerInfo = feed.writerInfo.copy(
            relationInfo = feed.writerInfo.relationInfo.copy(followed = response.followed)
        )
        model.feedFlow.value = feed.copy(writerInfo = writerInfo)
    }
}
