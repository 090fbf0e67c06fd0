/*
 * Runs runAwaitLiveAlert, launched alongside five sibling startup tasks in one scope.
 */
package com.welroza.mybeautip.domain.live

internal suspend fun liveFragmentStartupTask4(fragment: LiveFragment) {
    fragment.runAwaitLiveAlert()
}
