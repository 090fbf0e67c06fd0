package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.CoroutineScope

/**
 * Loads a feed, reporting API errors and publishing the loaded feed.
 */
class FeedLoader2(
    private val model: FeedViewModel,
    private val userId: Long
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Unit {
        // API errors go to FollowStateEmitter; each loaded feed is handed to VoteStateUpdater.
        model.feedRepository.getFeed(userId)
            .catchApiError(FollowStateEmitter(model)::invoke)
            .collect(VoteStateUpdater(model))
    }
}
