/*
 * Exposes the fragment's collectActivityFlowOf call as a suspend callable object that returns the
 * call's result.
 */
package com.welroza.mybeautip.domain.live.stream

import kotlinx.coroutines.CoroutineScope

class CollectActivityFlow(private val fragment: LiveStreamFragment) {
    suspend operator fun invoke(scope: CoroutineScope) = fragment.collectActivityFlowOf()
}
