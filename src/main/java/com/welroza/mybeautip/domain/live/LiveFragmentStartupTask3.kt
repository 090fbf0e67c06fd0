/*
 * Runs runAwaitCalendarState, launched alongside five sibling startup tasks in one scope.
 */
package com.welroza.mybeautip.domain.live

internal suspend fun liveFragmentStartupTask3(fragment: LiveFragment) {
    fragment.runAwaitCalendarState()
}
