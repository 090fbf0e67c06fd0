/*
 * Runs runAwaitScrapState, launched alongside five sibling startup tasks in one scope.
 */
package com.welroza.mybeautip.domain.live

internal suspend fun liveFragmentStartupTask6(fragment: LiveFragment) {
    fragment.runAwaitScrapState()
}
