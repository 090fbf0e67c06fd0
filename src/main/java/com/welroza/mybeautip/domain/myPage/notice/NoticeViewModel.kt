/*
 * Serves the notice list and single notice details to the UI. The list is a paging flow built
 * once, cached in the ViewModel's scope and reused by later calls. Details come from loadNotice,
 * which publishes each result or API error as a NoticeAction on the actions flow. Screens collect
 * actions to react to each one.
 */
package com.welroza.mybeautip.domain.myPage.notice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.Notice
import com.welroza.mybeautip.util.catchApiError
import dagger.hilt.android.lifecycle.HiltViewModel
import coroutine.dispatcher.CoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.notice.NoticeRepository

@HiltViewModel
class NoticeViewModel @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val repository: NoticeRepository,
) : ViewModel() {

    sealed class NoticeAction {
        data class ErrorAction(val error: ErrorResponse) : NoticeAction()
        data class GetNoticeAction(val notice: Notice) : NoticeAction()
    }

    /**
     * Holds the first paging flow so repeated getNotices calls share one cached stream and don't
     * restart paging.
     */
    private var cachedNotices: Flow<PagingData<Notice>>? = null
    /**
     * cachedIn(viewModelScope) keeps loaded pages while the ViewModel lives, so collectors that
     * resubscribe get them back without reloading.
     */
    fun getNotices(): Flow<PagingData<Notice>> {
        return cachedNotices ?: repository
            .getNoticePages()
            .cachedIn(viewModelScope)
            .also { cachedNotices = it }
    }

    /**
     * Built with no replay and no buffer, so an emit with no active collector is dropped, and an
     * emit waits until current collectors receive it.
     */
    private val mutableActionFlow: MutableSharedFlow<NoticeAction> by lazy { MutableSharedFlow() }
    val actions: SharedFlow<NoticeAction> = mutableActionFlow.asSharedFlow()

    /**
     * Each call starts its own coroutine, so overlapping calls can deliver their actions in any
     * order.
     */
    fun loadNotice(noticeId: Long) {
        viewModelScope.launch {
            repository.getNoticeDetail(noticeId)
                .catchApiError { mutableActionFlow.emit(NoticeAction.ErrorAction(it.error)) }
                .collect { mutableActionFlow.emit(NoticeAction.GetNoticeAction(it)) }
        }
    }
}
