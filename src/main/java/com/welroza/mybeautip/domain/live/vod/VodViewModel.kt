/*
 * Serves a paged VOD list and runs single-VOD fetch, heart and scrap requests, publishing each
 * result as a VodUpdate on a shared event flow. getVods builds the paging flow once, caches it in
 * viewModelScope and returns that same flow afterwards. Each action launches a coroutine that
 * collects a repository flow and emits one event per value. API errors go to catchApiError with an
 * empty handler, so a failed request emits nothing.
 */
package com.welroza.mybeautip.domain.live.vod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.welroza.mybeautip.models.dto.ItemVodModel
import com.welroza.mybeautip.models.entity.BroadcastCategory
import com.welroza.mybeautip.models.entity.BroadcastHeartRequest
import com.welroza.mybeautip.models.entity.Vod
import com.welroza.mybeautip.models.entity.VodSort
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vod.VodRepository

class VodViewModel(
    private val dispatchers: CoroutineDispatchers,
    val repository: VodRepository
) : ViewModel() {
    /**
     * Set on the first getVods call and never replaced or cleared afterwards.
     */
    private var cachedVods: Flow<PagingData<ItemVodModel>>? = null
    private val dataMap = HashMap<Any, Any>()

    /**
     * With MutableSharedFlow defaults there is no replay, so an event emitted while nothing
     * collects events is lost.
     */
    private val mutableEvents by lazy { MutableSharedFlow<VodUpdate>() }
    val events = mutableEvents.asSharedFlow()

    /**
     * sort and category only take effect on the first call. For example, getVods(A, x) followed by
     * getVods(B, y) still returns the A/x flow.
     */
    fun getVods(sort: VodSort, category: BroadcastCategory?): Flow<PagingData<ItemVodModel>> {
        return cachedVods ?: repository.getVodPagingFlow(sort, category)
            .cachedIn(viewModelScope)
            .also { cachedVods = it }
    }

    fun fetchVod(vodId: Long) {
        // Only fetchVod switches to the io dispatcher, while the other actions run on
        // viewModelScope's default dispatcher.
        viewModelScope.launch(dispatchers.io()) {
            repository.fetchVod(vodId)
                .catchApiError { }
                .collect { mutableEvents.emit(VodUpdate.VodFetched(it)) }
        }
    }

    fun sendHeart(vodId: Long, broadcastHeartRequest: BroadcastHeartRequest) {
        viewModelScope.launch {
            repository.increaseHeart(vodId, broadcastHeartRequest)
                .catchApiError { }
                .collect { mutableEvents.emit(VodUpdate.HeartIncreased(it.heartCount)) }
        }
    }

    fun updateScrap(vodId: Long, scrap: Boolean) {
        viewModelScope.launch {
            repository.scrapVod(vodId, scrap)
                .catchApiError { }
                .collect { mutableEvents.emit(VodUpdate.VodScrapped(it.vodId, it.isScrap)) }
        }
    }

    /**
     * Each subclass carries just the fields the UI needs from one repository response.
     */
    sealed class VodUpdate {
        data class VodFetched(val vod: Vod) : VodUpdate()
        data class HeartIncreased(val heartCount: Int) : VodUpdate()
        data class VodScrapped(val vodId: Long, val isScrap: Boolean) : VodUpdate()
    }
}
