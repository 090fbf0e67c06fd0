/*
 * Runs runAwaitVodState, launched alongside five sibling startup tasks in one scope.
 */
package com.welroza.mybeautip.domain.live

internal suspend fun liveFragmentStartupTask5(fragment: LiveFragment) {
    fragment.runAwaitVodState()
}
