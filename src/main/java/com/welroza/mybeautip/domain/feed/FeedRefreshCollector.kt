/*
 * Flow collector that removes the given user's feeds from the model on each emission.
 */
package com.welroza.mybeautip.domain.feed

import kotlinx.coroutines.flow.FlowCollector

class FeedRefreshCollector(
    private val model: FeedViewModel,
    private val userId: Long
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.removeFeed(userId)
    }
}
