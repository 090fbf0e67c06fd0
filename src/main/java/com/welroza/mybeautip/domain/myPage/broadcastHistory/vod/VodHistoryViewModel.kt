/*
 * Gives the fragment the repository's paged VOD list, with pages cached in viewModelScope.
 */
package com.welroza.mybeautip.domain.myPage.broadcastHistory.vod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import common.VodHistoryRepository
import com.welroza.mybeautip.models.dto.ItemVodModel
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow

class VodHistoryViewModel(
    private val dispachers: CoroutineDispatchers,
    private val repository: VodHistoryRepository
) : ViewModel() {

    private var cachedPagingData: Flow<PagingData<ItemVodModel>>? = null

    fun getCachedPagingData(): Flow<PagingData<ItemVodModel>> {
        // Each call builds a fresh stream from the repository, and cachedIn keeps its loaded pages
        // until the view model is cleared.
        val testFlow = repository.pagingData().cachedIn(viewModelScope)

        cachedPagingData = testFlow
        return testFlow
    }
}
