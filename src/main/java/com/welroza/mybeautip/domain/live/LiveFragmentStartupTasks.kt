package com.welroza.mybeautip.domain.live

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches each of the fragment's startup tasks in its own coroutine of this scope.
 */
internal suspend fun CoroutineScope.launchLiveFragmentStartupTasks(fragment: LiveFragment) {
    // Each task gets its own coroutine so one that suspends indefinitely cannot delay the others.
    // This function returns once all six are launched.
    launch { liveFragmentStartupTask1(fragment = fragment) }
    launch { liveFragmentStartupTask2(fragment = fragment) }
    launch { liveFragmentStartupTask3(fragment = fragment) }
    launch { liveFragmentStartupTask4(fragment = fragment) }
    launch { liveFragmentStartupTask5(fragment = fragment) }
    launch { liveFragmentStartupTask6(fragment = fragment) }
}
