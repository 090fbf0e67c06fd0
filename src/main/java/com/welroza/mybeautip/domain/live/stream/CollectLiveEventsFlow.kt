/*
 * Exposes the fragment's collectLiveEventsOf call as a suspend callable object that returns the
 * call's result.
 */
package com.welroza.mybeautip.domain.live.stream

import kotlinx.coroutines.CoroutineScope

class CollectLiveEventsFlow(private val fragment: LiveStreamFragment) {
    suspend operator fun invoke(scope: CoroutineScope) = fragment.collectLiveEventsOf()
}
