/*
 * Holds a follow-service dependency and a single-replay shared flow, exposed only as a read-only
 * view.
 */
package com.welroza.mybeautip.domain.search.live

import androidx.lifecycle.ViewModel
import app.follow.api.FollowServiceHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SearchLiveViewModel(
    private val repository: FollowServiceHolder
) : ViewModel() {

    private val sharedFlow: MutableSharedFlow<Any> by lazy {
        // With replay = 1, a new collector first receives the most recent emitted value.
        MutableSharedFlow(replay = 1)
    }

    private val stateFlow = sharedFlow.asSharedFlow()
}
