/*
 * Supplies paged live-history items from the service, cached in the view model scope so the loaded
 * pages outlive the fragment's view.
 */
package com.welroza.mybeautip.domain.myPage.broadcastHistory.live

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import coroutine.dispatcher.CoroutineDispatchers
import com.welroza.mybeautip.models.dto.ItemLiveModel
import kotlinx.coroutines.flow.Flow
import app.live.LiveHistoryService

class LiveHistoryViewModel(
    private val dispachers: CoroutineDispatchers,
    private val repository: LiveHistoryService
) : ViewModel() {
    private var pagingData: Flow<PagingData<ItemLiveModel>>? = null

    /**
     * Each call builds a new cached flow and stores it in pagingData, overwriting the previous
     * one.
     */
    fun getCachedPagingData(): Flow<PagingData<ItemLiveModel>> =
        repository.loadHistory().cachedIn(viewModelScope).also { liveHistory ->
            pagingData = liveHistory
        }
}
