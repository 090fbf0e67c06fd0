/*
 * Holds a shared flow that replays the latest emitted value to each new collector.
 */
package com.welroza.mybeautip.domain.search.video

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.video.VideoRepository

class SearchVideoViewModel(
    private val repository: VideoRepository
) : ViewModel() {
    private val flowLazy = lazy { MutableSharedFlow<Any>(replay = 1) }
    private val sharedFlow get() = flowLazy.value
    /**
     * Reading sharedFlow here creates the lazy flow as soon as the view model is constructed.
     */
    private val stateFlow = sharedFlow.asSharedFlow()

}
