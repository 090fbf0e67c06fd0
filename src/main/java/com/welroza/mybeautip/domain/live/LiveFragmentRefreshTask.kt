/*
 * Runs the fragment's collectCalendarEventsOf and returns once that call returns.
 */
package com.welroza.mybeautip.domain.live

internal suspend fun liveFragmentRefreshTask(fragment: LiveFragment) {
    fragment.collectCalendarEventsOf()
}
