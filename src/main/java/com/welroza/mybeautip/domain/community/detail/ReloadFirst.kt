/*
 * Suspend block, launched with a coroutine scope, that runs only the fragment's reloadFirst step.
 */
package com.welroza.mybeautip.domain.community.detail

import kotlinx.coroutines.CoroutineScope

class ReloadFirst(
    private val fragment: CommunityDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.reloadFirst()
    }
}
