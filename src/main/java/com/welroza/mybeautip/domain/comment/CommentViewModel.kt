/*
 * Comment view model built on the photo-attachment base, exposing separate read-only shared flows
 * for screen state and one-off events.
 */
package com.welroza.mybeautip.domain.comment

import android.app.Application
import com.welroza.mybeautip.domain.community.comment.PhotoAttachFileViewModel
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.comment.video.ApiContextHolder

class CommentViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: ApiContextHolder,
    application: Application,
) : PhotoAttachFileViewModel(dispatchers, application) {
    /**
     * With no replay or buffer, emit suspends until the current collectors receive the value, and
     * a value emitted while nothing collects is lost.
     */
    private val stateFlow: MutableSharedFlow<CommentViewModelState> by lazy { MutableSharedFlow<CommentViewModelState>() }
    val state = stateFlow.asSharedFlow()

    private val eventFlow: MutableSharedFlow<CommentViewModelEvent> by lazy { MutableSharedFlow<CommentViewModelEvent>() }
    val event = eventFlow.asSharedFlow()
}
