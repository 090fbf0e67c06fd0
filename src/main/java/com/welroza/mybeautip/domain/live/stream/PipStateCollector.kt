/*
 * Suspend function that ignores the scope it receives and runs the fragment's stream flow
 * collection.
 */
package com.welroza.mybeautip.domain.live.stream

import kotlinx.coroutines.CoroutineScope

internal class PipStateCollector(private val fragment: LiveStreamFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.collectStreamFlow()
    }
}
