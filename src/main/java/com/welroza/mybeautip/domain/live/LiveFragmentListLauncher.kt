package com.welroza.mybeautip.domain.live

/**
 * Submits every list emitted by the view model's live list to the fragment's adapter.
 */
internal suspend fun liveFragmentListLauncher(fragment: LiveFragment) {
    // Suspends for as long as liveList emits and returns only if it completes.
    fragment.liveViewModel.liveList.collect(LiveFragmentListCollector(fragment = fragment))
}
