/*
 * Runs runAwaitLiveState, launched alongside five sibling startup tasks in one scope.
 */
package com.welroza.mybeautip.domain.live

internal suspend fun liveFragmentStartupTask2(fragment: LiveFragment) {
    fragment.runAwaitLiveState()
}
