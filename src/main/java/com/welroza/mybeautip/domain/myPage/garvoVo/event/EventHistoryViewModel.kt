/*
 * Provides EventHistoryFragment with the event-history paging stream, taken from
 * EventHistoryRepository and cached in viewModelScope for the ViewModel's lifetime.
 */
package com.welroza.mybeautip.domain.myPage.garvoVo.event

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.event.EventHistoryRepository
import com.welroza.mybeautip.models.entity.EventHistory
import kotlinx.coroutines.flow.Flow

class EventHistoryViewModel(
    private val repository: EventHistoryRepository
) : ViewModel() {

    private lateinit var pagingData: Flow<PagingData<EventHistory>>

    fun cachePagingData(): Flow<PagingData<EventHistory>> {
        // Each call creates a fresh repository flow; the field holds only the latest one and is
        // read nowhere else.
        pagingData = repository.createPagingFlow().cachedIn(viewModelScope)
        return pagingData
    }
}
