/*
 * Holds the dispatchers, a repository and a private shared event stream.
 */
package com.welroza.mybeautip.domain.scrap

import androidx.lifecycle.ViewModel
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import scrap.VideoRepository

class ScrapViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: VideoRepository,
) : ViewModel() {
    private val _eventFlow by lazy { MutableSharedFlow<Any>() }
    /**
     * Reading _eventFlow here creates it as soon as the view model is built.
     */
    private val eventFlow = _eventFlow.asSharedFlow()
}
