/*
 * A view model for the search screen that keeps recommended videos in Compose state and publishes
 * saved-keyword history and API errors through a shared flow. observeHistory collects recommended
 * videos into history, while observeVideo emits saved keywords as History events. clearHistory,
 * deleteHistory and saveKeyword each call observeVideo again after changing the repository.
 * observeVideoLikes patches counts in history from the activity's event bus, so
 * attachActivityViewModel must run first.
 */
package com.welroza.mybeautip.domain.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.query.ApiErrorException
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.SearchEntity
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import address.search.UiEvent
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import logging.Logger
import app.search.SearchRepository

class SearchHistoryViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: SearchRepository
) : ViewModel() {
    /**
     * With replay 1, a collector that subscribes late still gets the most recent history event.
     * Errors are not kept for later collectors.
     */
    private val mutableEvents by lazy { MutableSharedFlow<SearchEvent>(replay = 1) }
    val events = mutableEvents.asSharedFlow()

    private val mutableKeyword by lazy { MutableStateFlow("") }
    val keyword = mutableKeyword.asStateFlow()

    /**
     * Replaced as a whole list on each recommendation emission and on each count update, so
     * Compose sees a new value.
     */
    var history by mutableStateOf(listOf<Video>())

    var keywordText by mutableStateOf("")

    /**
     * Reading this before attachActivityViewModel sets it throws, which is why observeVideoLikes
     * depends on that call.
     */
    lateinit var activityViewModel: MainActivityViewModel

    fun attachActivityViewModel(vm: MainActivityViewModel) {
        activityViewModel = vm
    }

    fun clearHistory() {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.clearSearchHistory()
            // Reloads saved keywords so subscribers get a fresh History event after the deletion.
            observeVideo()
        }
    }

    fun deleteHistory(searchEntity: SearchEntity) {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.deleteSearch(searchEntity)
            observeVideo()
        }
    }

    fun observeHistory() {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.recommendVideos
                .catch {
                    if (it is ApiErrorException) {
                        mutableEvents.emit(SearchEvent.Error(it.error))
                        // Resetting right after the emit drops the replayed value, so a later
                        // collector receives nothing until the next emit, not this error or the
                        // earlier history.
                        mutableEvents.resetReplayCache()
                    } else Logger.log(it.message)
                }
                .collect { data ->
                    history = data.toList()
                }
        }
    }

    /**
     * Each call starts a new collector on the repository's keyword flow, with up to limit
     * keywords, five by default.
     */
    fun observeVideo(limit: Int = 5) {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.getSavedKeywords(limit)
                .catchApiError { error ->
                    mutableEvents.emit(SearchEvent.Error(error.error))
                    mutableEvents.resetReplayCache()
                }
                .collect {
                    mutableEvents.emit(SearchEvent.History(it))
                }
        }
    }

    fun saveKeyword(keyword: String) {
        viewModelScope.launch(EmptyCoroutineContext) {
            // An empty keyword is not stored, but history is still reloaded and both keyword
            // states are set to the empty string.
            if (keyword.isNotEmpty()) {
                repository.saveSearch(keyword)
            }
            // observeVideo launches its own coroutine, so the keyword states below update without
            // waiting for the reload.
            observeVideo()
            keywordText = keyword
            mutableKeyword.value = keyword
        }
    }

    // Keeps the like, view and comment counts of listed videos in sync with activity events
    fun observeVideoLikes() {
        viewModelScope.launch {
            activityViewModel.eventBus().events()
                .filter { it is UiEvent.VideoCountEvent }
                .collectLatest {
                    // The filter above lets through only VideoCountEvent, so this cast does not
                    // fail.
                    val countEvent = it as UiEvent.VideoCountEvent
                    // For example, an event for id 7 with likeCount 10 changes only the item with
                    // id 7, copying isLike and all three counts, and leaves every other item as it
                    // is.
                    history = history.map { item ->
                        if (item.id == countEvent.videoCountInfo.id) {
                            val relationInfo = item.requesterRelationInfo.copy(
                                isLike = countEvent.videoCountInfo.isLike,
                            )
                            item.copy(
                                requesterRelationInfo = relationInfo,
                                likeCount = countEvent.videoCountInfo.likeCount,
                                viewCount = countEvent.videoCountInfo.viewCount,
                                commentCount = countEvent.videoCountInfo.commentCount
                            )
                        } else {
                            item
                        }
                    }
                }
        }
    }
}
