/*
 * Supplies the ValriTra history paging stream from ValriTraRepository, cached in viewModelScope so
 * its pages outlive view recreation until the ViewModel is cleared.
 */
package com.welroza.mybeautip.domain.myPage.garvoVo.community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.valritra.ValriTraRepository
import com.welroza.mybeautip.models.entity.ValriTra
import kotlinx.coroutines.flow.Flow

class ValriTraViewModel(
    private val repository: ValriTraRepository
) : ViewModel() {

    private lateinit var pagingData: Flow<PagingData<ValriTra>>

    fun cachePagingData(): Flow<PagingData<ValriTra>> {
        // Each call overwrites the field with a newly cached flow.
        pagingData = repository.getHistoryFlow().cachedIn(viewModelScope)
        return pagingData
    }
}
