/*
 * Runs the fragment's collectActivityEvents as a suspending block with a CoroutineScope receiver,
 * ignoring the scope argument.
 */
package com.welroza.mybeautip.domain.feed.detail

import kotlinx.coroutines.CoroutineScope

class ActivityEventsJob(private val fragment: FeedDetailFragment) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.collectActivityEvents()
    }
}
