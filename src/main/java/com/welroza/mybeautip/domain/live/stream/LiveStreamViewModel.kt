/*
 * Turns live-stream repository calls into a single stream of UI actions for a live screen. Each
 * public method launches a coroutine in viewModelScope, collects a Flow from LiveChatService, and
 * emits either the result or an ErrorAction into one shared flow that the screen observes through
 * stateFlow. Some calls run on the io dispatcher and others on the scope's default main
 * dispatcher. Chat participants are served separately as a cached paging flow, and switchCamera
 * and endLive emit local actions without touching the repository.
 */
package com.welroza.mybeautip.domain.live.stream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.welroza.mybeautip.models.entity.BroadcastHeartRequest
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.Live
import com.welroza.mybeautip.models.entity.LiveChatResponse
import com.welroza.mybeautip.models.entity.LiveStatistics
import com.welroza.mybeautip.models.entity.Participant
import com.welroza.mybeautip.models.entity.VodVisibility
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.live.data.LiveChatService

class LiveStreamViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: LiveChatService
) : ViewModel() {

    private lateinit var pagingData: Flow<PagingData<Participant>>

    /**
     * No replay or extra buffer is set, so actions emitted while nothing collects stateFlow are
     * dropped, and emit suspends until every current subscriber has taken the value.
     */
    private val lazyState by lazy { MutableSharedFlow<LiveStreamAction>() }
    val stateFlow = lazyState.asSharedFlow()

    private val hashMap = HashMap<Any, Any>()

    /**
     * Every outcome the screen reacts to: results carrying repository data, ErrorAction for
     * failures, and the object cases Ended and SwitchCamera, which carry no data.
     */
    sealed class LiveStreamAction {
        data class LiveJoin(val participant: Participant) : LiveStreamAction()
        data class CheckLiveStatus(val live: Live) : LiveStreamAction()
        data class GetLive(val live: Live) : LiveStreamAction()
        data class CreateVod(val vodVisibility: VodVisibility) : LiveStreamAction()
        data class ErrorAction(val error: ErrorResponse) : LiveStreamAction()

        data class GetLiveStatistics(val liveStatistics: LiveStatistics) : LiveStreamAction()
        data class HeartCount(val count: Int) : LiveStreamAction()
        object Ended : LiveStreamAction()
        object SwitchCamera : LiveStreamAction()
    }

    // 라이브 상태 조회
    fun fetchLiveStatus(liveId: Long) {
        // Runs on the io dispatcher; the value from leaveStream is wrapped as CheckLiveStatus,
        // while a caught API error is forwarded as ErrorAction using its error field.
        viewModelScope.launch(dispatchers.io()) {
            repository.leaveStream(liveId)
                .catchApiError {
                    lazyState.emit(
                        LiveStreamAction.ErrorAction(it.error)
                    )
                }
                .collect {
                    lazyState.emit(
                        LiveStreamAction.CheckLiveStatus(it)
                    )
                }
        }
    }

    // VOD 생성 요청
    fun createVod(liveId: Long, force: Boolean) {
        viewModelScope.launch(dispatchers.io()) {
            // The value from muteChat is forwarded as CreateVod, and the force flag is passed
            // through unchanged.
            repository.muteChat(liveId, force)
                .catchApiError {
                    lazyState.emit(
                        LiveStreamAction.ErrorAction(it.error)
                    )
                }
                .collect {
                    lazyState.emit(
                        LiveStreamAction.CreateVod(it)
                    )
                }
        }
    }

    // 라이브 정보
    fun fetchLive(liveId: Long) {
        viewModelScope.launch(dispatchers.io()) {
            // Same repository call as fetchLiveStatus, but the value is wrapped as GetLive, so the
            // screen tells the two requests apart only by action type.
            repository.leaveStream(liveId)
                .catchApiError {
                    lazyState.emit(
                        LiveStreamAction.ErrorAction(it.error)
                    )
                }
                .collect {
                    lazyState.emit(
                        LiveStreamAction.GetLive(it)
                    )
                }
        }
    }

    // 라이브 채팅(paging)
    fun getChatPagingData(liveId: Long): Flow<PagingData<Participant>> {
        // Each call replaces the stored flow; cachedIn keeps loaded pages in viewModelScope, so
        // collectors that resubscribe, for example after a configuration change, reuse them
        // instead of reloading.
        pagingData = repository.stopStream(liveId).cachedIn(viewModelScope)

        return pagingData
    }

    // 라이브 통계
    fun fetchLiveStatistics(liveId: Long) {
        viewModelScope.launch(dispatchers.io()) {
            // The value from startStream is forwarded as GetLiveStatistics.
            repository.startStream(liveId)
                .catchApiError {
                    lazyState.emit(
                        LiveStreamAction.ErrorAction(it.error)
                    )
                }
                .collect {
                    lazyState.emit(
                        LiveStreamAction.GetLiveStatistics(it)
                    )
                }
        }
    }

    // 좋아요 카운트
    fun sendHeart(liveId: Long, request: BroadcastHeartRequest) {
        viewModelScope.launch {
            // The catch block is empty, so a failed heartbeat emits nothing; on success only
            // heartCount from the response reaches stateFlow.
            repository.sendHeartbeat(liveId, request)
                .catchApiError {}
                .collect {
                    lazyState.emit(LiveStreamAction.HeartCount(it.heartCount))
                }
        }
    }


    // 라이브 입장
    fun joinLive(liveId: Long) {
        // Launched without a dispatcher, so it runs on viewModelScope's main dispatcher, unlike
        // the io-bound fetch methods above.
        viewModelScope.launch {
            repository.fetchLiveInfo(liveId)
                .catchApiError {
                    lazyState.emit(
                        LiveStreamAction.ErrorAction(it.error)
                    )
                }
                .collect {
                    lazyState.emit(
                        LiveStreamAction.LiveJoin(it)
                    )
                }
        }
    }

    // 라이브 퇴장
    fun leaveLive(liveId: Long) {
        viewModelScope.launch {
            // The successful value is ignored; the caller only hears about this call through
            // ErrorAction.
            repository.fetchStreamDetail(liveId)
                .catchApiError {
                    lazyState.emit(
                        LiveStreamAction.ErrorAction(it.error)
                    )
                }
                .collect {}
        }
    }

    // Camera switch: the owner's streamer switches when this action arrives
    fun switchCamera() {
        viewModelScope.launch {
            lazyState.emit(LiveStreamAction.SwitchCamera)
        }
    }

    fun endLive() {
        viewModelScope.launch {
            // Emits Ended without any repository call; whatever collects stateFlow decides how the
            // stream stops.
            lazyState.emit(LiveStreamAction.Ended)
        }
    }

    fun observeChat(liveId: Long, mute: Boolean) {
        viewModelScope.launch {
            // Both success and failure are discarded, so nothing from this call reaches stateFlow.
            repository.banUser(liveId, mute)
                .catchApiError {}
                .collect {}
        }
    }
}
