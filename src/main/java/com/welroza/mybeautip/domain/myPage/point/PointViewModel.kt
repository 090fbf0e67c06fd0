/*
 * Holds point data for the point screen. loadStats collects the repository's stats flow in the
 * view model scope and re-emits each value into a shared flow. getStats exposes that flow as
 * read-only. fetchPagingData returns history pages for a type, cached in the same scope.
 */
package com.welroza.mybeautip.domain.myPage.point

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.query.ApiErrorException
import com.welroza.mybeautip.models.entity.PointHistory
import com.welroza.mybeautip.models.entity.PointStats
import timber.log.Timber
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import points.PointStatsRepository

class PointViewModel(
    private val repository: PointStatsRepository
) : ViewModel() {

    /**
     * With no replay, a collector only receives values emitted after it subscribes.
     */
    private val statsFlow: MutableSharedFlow<PointStats> by lazy { MutableSharedFlow() }
    private val statsState: SharedFlow<PointStats> = statsFlow.asSharedFlow()
    private var pagingData: Flow<PagingData<PointHistory>>? = null

    fun loadStats() {
        // Each call starts a separate collection, so repeated calls run side by side.
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.pointStatsFlow()
                .catch { e ->
                    // Log the failure and stop the flow
                    if (e is ApiErrorException) {
                        // API errors log their error code and description. Any other error logs
                        // its message.
                        Timber.e(e.error.error.toString())
                        Timber.e(e.error.errorDescription.toString())
                    } else {
                        Timber.e(e.message.toString())
                    }
                }
                .collect { statsFlow.emit(it) }
        }
    }

    fun fetchPagingData(type: String?): Flow<PagingData<PointHistory>> {
        // cachedIn shares the pages while the view model lives. Each call builds a new stream and
        // replaces the stored one.
        val result = repository.pagingHistory(type).cachedIn(viewModelScope)
        pagingData = result

        return result
    }

    fun getStats(): SharedFlow<PointStats> = statsState

}
