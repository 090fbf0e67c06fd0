/*
 * Loads community event data from the repository on the IO dispatcher and republishes each result
 * as a CommunityEventState on one shared flow for the UI. Each load launches its own coroutine in
 * viewModelScope, so overlapping calls may emit in any order. Category errors become Error states,
 * drip info errors are dropped, and share errors are only logged.
 */
package com.welroza.mybeautip.domain.community.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.domain.community.main.CommunityCategoryType
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import logging.Logger
import communityevent.CommunityEventRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class CommunityEventViewModel(private val dispatchers: CoroutineDispatchers, private val repository: CommunityEventRepository): ViewModel() {
    /**
     * With no replay, states emitted before the UI subscribes are lost, and emit suspends until
     * current collectors take the value.
     */
    private val events by lazy { MutableSharedFlow<CommunityEventState>() }
    val uiState = events.asSharedFlow()

    fun loadItemsByCategory(type: CommunityCategoryType?) {
        viewModelScope.launch(dispatchers.io()) {
            // Every type other than DRIP, including null, becomes null before the repository call.
            val category = if (type == CommunityCategoryType.DRIP) CommunityCategoryType.DRIP else null
            repository.getItemsByCategory(category)
                .catchApiError { error ->
                    events.emit(CommunityEventState.Error(error.error))
                }
                .collect {
                    events.emit(CommunityEventState.Success(it))
                }
        }
    }

    fun loadDripInfo(webDripInfo: String) {
        viewModelScope.launch(dispatchers.io()) {
            repository.getDripInfo(webDripInfo)
                // API errors are ignored here
                .catchApiError {  }
                .collect { info ->
                    events.emit(CommunityEventState.DripInfo(info))
                }
        }
    }

    fun loadItemShare(item: String) {
        viewModelScope.launch(dispatchers.io()) {
            repository.getItemShare(item).catch {
                Logger.log(it.message)
            }.collect {
                events.emit(CommunityEventState.ShareEvent(it))
            }
        }
    }
}
