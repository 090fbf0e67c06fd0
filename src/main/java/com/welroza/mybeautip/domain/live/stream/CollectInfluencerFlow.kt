/*
 * Exposes the fragment's collectInfluencerFlowOf call as a suspend callable object that returns
 * the call's result.
 */
package com.welroza.mybeautip.domain.live.stream

import kotlinx.coroutines.CoroutineScope

class CollectInfluencerFlow(private val fragment: LiveStreamFragment) {
    suspend operator fun invoke(scope: CoroutineScope) = fragment.collectInfluencerFlowOf()
}
