/*
 * Runs the fragment's collectFeedState as a suspending block with a CoroutineScope receiver.
 */
package com.welroza.mybeautip.domain.feed.detail

import kotlinx.coroutines.CoroutineScope

class FeedStateJob(private val fragment: FeedDetailFragment) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectFeedState()
    }
}
