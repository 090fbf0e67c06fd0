/*
 * Fetches one feed by user and feed id. API errors go to FeedResultForwarder, and each emitted
 * value removes that user's feeds through FeedRefreshCollector.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.CoroutineScope

class FeedCountLoader(
    private val model: FeedViewModel,
    private val userId: Long,
    private val feedId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        catchApiError(model.feedService.getFeed(userId, feedId), FeedResultForwarder(model))
            .collect(FeedRefreshCollector(model, userId))
    }
}
