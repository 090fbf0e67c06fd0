/*
 * Builds the live data streams. Two Pager flows differ only in their filter and type tag, and two
 * single-request flows cover alarm changes and live dates.
 */
package app.live2

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.ItemLiveModel
import com.welroza.mybeautip.models.entity.LiveAlarm
import com.welroza.mybeautip.models.entity.LiveDate
import com.welroza.mybeautip.models.entity.LiveStatus
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LiveRepositoryImpl(
    private val apiService: ApiService
) : LiveRepository {

    override fun getLivesByDay(day: String): Flow<PagingData<ItemLiveModel>> =
        Pager(config = PagingConfig(pageSize = 20)) {
            LivePagingSource(apiService = apiService, day = day, type = 0)
        }.flow

    override fun getLivesByStatus(status: LiveStatus): Flow<PagingData<ItemLiveModel>> =
        Pager(config = PagingConfig(pageSize = 20)) {
            LivePagingSource(apiService = apiService, status = status, type = 1)
        }.flow

    /**
     * Cold flow: the request runs on each collection and emits at most one value. A null result
     * ends the flow without emitting anything.
     */
    override fun setLiveAlarm(id: Long, enabled: Boolean): Flow<LiveAlarm> = flow {
        apiService.updateLiveAlarm(id, enabled).throwOnErrorResponse()?.let { emit(it) }
    }

    override fun getLiveDates(): Flow<LiveDate> = flow {
        apiService.getLiveDate().throwOnErrorResponse()?.let { emit(it) }
    }
}
