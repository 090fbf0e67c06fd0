/*
 * Sends a follow or unfollow request for one user via the feed repository and passes each result
 * to a FollowStateUpdater.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.entity.FollowRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Sends a follow request and handles its results.
 */
class FollowRequester(
    private val model: FeedViewModel,
    private val userId: Long,
    private val follow: Boolean
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Unit {
        // A newer result cancels an unfinished update.
        model.feedRepository.follow(FollowRequest(userId, follow))
            .collectLatest(FollowStateUpdater(model)::invoke)
    }
}
