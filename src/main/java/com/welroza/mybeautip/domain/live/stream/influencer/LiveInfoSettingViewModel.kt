/*
 * A view model for the live-broadcast settings sheet that sends each request to LiveApi and
 * reports the outcome on shared flows. Each public method launches its own coroutine in
 * viewModelScope on the IO dispatcher and collects the flow the repository returns. Success
 * becomes a LiveActivityState or a LiveInfoSettingEvent. Failures pass through catchApiError and
 * always come out as LiveActivityState.Error. Photos held by the inherited
 * PhotoAttachFileViewModel travel as multipart items with createLive and updateLive, so they must
 * be added before either call. Calls are not serialized, so results of overlapping requests can
 * arrive in any order.
 */
package com.welroza.mybeautip.domain.live.stream.influencer

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.live.repository.LiveApi
import com.welroza.mybeautip.domain.community.comment.PhotoAttachFileViewModel
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.models.entity.LiveStatusRequest
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Passes dispatchers on to PhotoAttachFileViewModel as well, and inherits photoItems from it.
 */
class LiveInfoSettingViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: LiveApi,
    application: Application,
) : PhotoAttachFileViewModel(dispatchers, application) {

    /**
     * Default SharedFlow settings: no replay and no buffer, so a state emitted while nothing
     * collects is dropped, and emit suspends until current collectors take it.
     */
    private val activityStateChannel by lazy { MutableSharedFlow<LiveActivityState>() }

    /**
     * Every request of the settings sheet reports through this one flow, so collectors branch on
     * the state type.
     */
    val activityState = activityStateChannel.asSharedFlow()

    /**
     * Has the same no-replay, no-buffer settings as activityStateChannel, so a check result
     * emitted before the stream screen collects is lost.
     */
    private val eventChannel by lazy { MutableSharedFlow<LiveInfoSettingEvent>() }

    /** Stream-key checks asked for by the stream screen. */
    val event = eventChannel.asSharedFlow()

    fun fetchStreamKeyState() {
        viewModelScope.launch(dispatchers.io()) {
            // A success is emitted as KeyState, carrying the fetchLiveList result unchanged.
            repository.fetchLiveList().catchApiError {
                activityStateChannel.emit(LiveActivityState.Error(it.error))
            }.collect {
                activityStateChannel.emit(LiveActivityState.KeyState(it))
            }
        }
    }

    fun checkStreamKeyState() {
        viewModelScope.launch(dispatchers.io()) {
            // Makes the same fetch as fetchStreamKeyState, but a success goes to event while a
            // failure still goes to activityState. A collector of event alone never sees the
            // error.
            repository.fetchLiveList().catchApiError {
                activityStateChannel.emit(LiveActivityState.Error(it.error))
            }.collect {
                eventChannel.emit(LiveInfoSettingEvent.StreamKeyChecked(it))
            }
        }
    }

    /**
     * Makes the same call as checkStreamKeyState but emits StreamKeyCheckedForStart, so the
     * stream screen can tell which request a result answers.
     */
    fun checkStreamKeyStateForStart() {
        viewModelScope.launch(dispatchers.io()) {
            repository.fetchLiveList().catchApiError {
                activityStateChannel.emit(LiveActivityState.Error(it.error))
            }.collect {
                eventChannel.emit(LiveInfoSettingEvent.StreamKeyCheckedForStart(it))
            }
        }
    }

    fun createLive(
        title: String,
        categoryId: Int,
        startNow: Boolean,
        reserveDate: String?,
        notice: String?,
        goodsIds: List<Long>?,
    ) {
        // Each call starts a separate request, so calling twice sends two reserveLive requests.
        viewModelScope.launch(dispatchers.io()) {
            // photoItems is read when this coroutine runs on the IO dispatcher, not when
            // createLive is called.
            repository.reserveLive(
                title = title,
                categoryId = categoryId,
                isStartNow = startNow,
                startedAt = if (startNow) null else reserveDate,
                notice = notice,
                multipartItems = photoItems.toList(),
                goodsIds = goodsIds,
            ).catchApiError {
                activityStateChannel.emit(LiveActivityState.Error(it.error))
            }.collect {
                // Started is emitted for both immediate and reserved lives, since startNow is not
                // checked here.
                activityStateChannel.emit(LiveActivityState.Started(it))
            }
        }
    }

    fun updateLive(
        liveId: Long,
        title: String,
        categoryId: Int,
        startNow: Boolean,
        reserveDate: String?,
        notice: String?,
        isScreenShow: Boolean,
        isSoundOn: Boolean,
        goodsIds: List<Long>?,
    ) {
        viewModelScope.launch(dispatchers.io()) {
            // Unlike createLive, this sends an existing liveId plus the screen and sound flags
            // through createLiveStream, and reports success as Ready.
            repository.createLiveStream(
                liveId = liveId,
                title = title,
                categoryId = categoryId,
                isStartNow = startNow,
                startedAt = if (startNow) null else reserveDate,
                notice = notice,
                isScreenShow = isScreenShow,
                isSoundOn = isSoundOn,
                multipartItems = photoItems.toList(),
                goodsIds = goodsIds,
            ).catchApiError {
                activityStateChannel.emit(LiveActivityState.Error(it.error))
            }.collect {
                activityStateChannel.emit(LiveActivityState.Ready(it))
            }
        }
    }

    fun updateStatus(liveId: Long, status: LiveStatus) {
        viewModelScope.launch(dispatchers.io()) {
            // The status is wrapped in LiveStatusRequest, and any successful response is emitted
            // as Ended, whatever status was passed.
            repository.updateLiveStatus(
                liveId,
                LiveStatusRequest(status)
            ).catchApiError {
                activityStateChannel.emit(LiveActivityState.Error(it.error))
            }.collect {
                activityStateChannel.emit(LiveActivityState.Ended(it))
            }
        }
    }
}
