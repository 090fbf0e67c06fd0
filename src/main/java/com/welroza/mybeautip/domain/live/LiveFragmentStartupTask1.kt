/*
 * Runs runAwaitFollowState, launched alongside five sibling startup tasks in one scope.
 */
package com.welroza.mybeautip.domain.live

internal suspend fun liveFragmentStartupTask1(fragment: LiveFragment) {
    fragment.runAwaitFollowState()
}
