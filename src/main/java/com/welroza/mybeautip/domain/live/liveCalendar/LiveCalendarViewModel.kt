/*
 * Backs a screen of scheduled live broadcasts: paged live lists come from the repository, while
 * live dates and alarm changes are fetched in viewModelScope and pushed to events as Action
 * values. Both paging methods share one cached flow, so whichever runs first fixes the query for
 * the ViewModel's life. Events keep no replay, so a value emitted while nothing collects is
 * dropped.
 */
package com.welroza.mybeautip.domain.live.liveCalendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.welroza.mybeautip.models.dto.ItemLiveModel
import com.welroza.mybeautip.models.entity.LiveAlarm
import com.welroza.mybeautip.models.entity.LiveDate
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.live2.LiveRepository
import kotlin.coroutines.EmptyCoroutineContext

class LiveCalendarViewModel constructor(
    private val dispachers: CoroutineDispatchers,
    private val repository: LiveRepository
) : ViewModel() {

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the value.
     */
    private val channel by lazy { MutableSharedFlow<Action>() }
    val events = channel.asSharedFlow()

    sealed class Action() {
        data class GetLiveDate(val liveDate: LiveDate) : Action()
        data class UpdateAlarm(val liveAlarm: LiveAlarm) : Action()
    }

    // One paging flow is created on the first call and reused afterwards, whatever the argument.
    private var pagingCache: Flow<PagingData<ItemLiveModel>>? = null

    fun pagingByDay(day: String): Flow<PagingData<ItemLiveModel>> {
        return pagingCache ?: repository.getLivesByDay(day)
            .cachedIn(viewModelScope)
            .also { pagingCache = it }
    }

    /**
     * If pagingByDay ran first, its day-based flow is returned and status is ignored.
     */
    fun pagingByStatus(status: LiveStatus): Flow<PagingData<ItemLiveModel>> {
        return pagingCache ?: repository.getLivesByStatus(status)
            .cachedIn(viewModelScope)
            .also { pagingCache = it }
    }

    fun loadLiveDates() {
        viewModelScope.launch(EmptyCoroutineContext) {
            // collectLatest cancels a still-suspended emit when the next result arrives, so a slow
            // collector may see only the newest one.
            catchApiError(repository.getLiveDates()) {}
                .collectLatest { channel.emit(Action.GetLiveDate(it)) }
        }
    }

    fun setAlarm(liveId: Long, enabled: Boolean) {
        viewModelScope.launch(EmptyCoroutineContext) {
            catchApiError(repository.setLiveAlarm(liveId, enabled)) {}
                .collectLatest { channel.emit(Action.UpdateAlarm(it)) }
        }
    }

}
