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

class LiveInfoSettingViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: LiveApi,
    application: Application,
) : PhotoAttachFileViewModel(dispatchers, application) {

    /**
     * Default SharedFlow settings: no replay and no buffer, so an event emitted while nothing
     * collects is dropped, and emit suspends until current collectors take it.
     */
    private val eventChannel by lazy { MutableSharedFlow<LiveInfoEvent>() }

    /**
     * Every request reports through this one flow, so collectors must branch on the event type.
     */
    val eventFlow = eventChannel.asSharedFlow()

    fun fetchStreamKey() {
        viewModelScope.launch(dispatchers.io()) {
            repository.fetchLiveList().catchApiError {
                // Every request emits the same Error type, so the receiver cannot tell which call
                // failed.
                eventChannel.emit(LiveInfoEvent.Error(it.errorMessage()))
            }.collect {
                eventChannel.emit(LiveInfoEvent.StreamKey(it))
            }
        }
    }

    fun reserveLive(
        title: String,
        categoryId: Int,
        isPrivate: Boolean,
        imageBaseUrl: String?,
        imageUrl: String?,
        selectedHashTags: List<Any>?,
    ) {
        viewModelScope.launch(dispatchers.io()) {
            // photoItems is read when this coroutine runs on the IO dispatcher, not when
            // reserveLive is called.
            repository.reserveLive(
                title = title,
                categoryId = categoryId,
                isPrivate = isPrivate,
                imageUrl = imageUrl,
                imageBaseUrl = imageBaseUrl,
                photo = photoItems,
                tags = selectedHashTags,
            ).catchApiError {
                eventChannel.emit(LiveInfoEvent.Error(it.errorMessage()))
            }.collect {
                eventChannel.emit(LiveInfoEvent.Live(it))
            }
        }
    }

    /**
     * Makes the same fetchLiveList call as fetchStreamKey but emits ObservedStreamKey, so the UI
     * can tell which request a result answers.
     */
    fun observeStreamKey() {
        viewModelScope.launch(dispatchers.io()) {
            repository.fetchLiveList().catchApiError {
                eventChannel.emit(LiveInfoEvent.Error(it.errorMessage()))
            }.collect {
                eventChannel.emit(LiveInfoEvent.ObservedStreamKey(it))
            }
        }
    }

    fun updateLiveDetail(
        liveId: Long,
        title: String,
        categoryId: Int,
        isPublic: Boolean?,
        imageBaseUrl: String?,
        imageUrl: String?,
        isPrivate: Boolean,
        nest: Boolean,
        selectedHashTags: List<Any>?,
    ) {
        viewModelScope.launch(dispatchers.io()) {
            // isPublic may be null, while isPrivate is always sent.
            repository.createLiveStream(
                liveId = liveId,
                title = title,
                categoryId = categoryId,
                isPublic = isPublic,
                imageUrl = imageUrl,
                imageBaseUrl = imageBaseUrl,
                photo = photoItems,
                isPrivate = isPrivate,
                nest = nest,
                tags = selectedHashTags,
            ).catchApiError {
                eventChannel.emit(LiveInfoEvent.Error(it.errorMessage()))
            }.collect {
                eventChannel.emit(LiveInfoEvent.LiveDetail(it))
            }
        }
    }

    fun updateLiveStatus(liveId: Long, status: LiveStatus) {
        viewModelScope.launch(dispatchers.io()) {
            repository.updateLiveStatus(
                liveId,
                LiveStatusRequest(status)
            ).catchApiError {
                eventChannel.emit(LiveInfoEvent.Error(it.errorMessage()))
            }.collect {
                eventChannel.emit(LiveInfoEvent.LiveStatus(it))
            }
        }
    }
}
