/*
 * Exposes a user's point history as paged data and the point totals as a one-shot flow, both read
 * from ApiService.
 */
package points

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.PointHistory
import com.welroza.mybeautip.models.entity.PointStats
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PointStatsRepository(
    private val apiService: ApiService
) {

    fun pagingHistory(userId: String?): Flow<PagingData<PointHistory>> {
        // Each refresh calls the factory for a new PointHistoryPagingSource, so the cursor starts
        // again at null.
        return Pager(
            config = PagingConfig(pageSize = 50),
            pagingSourceFactory = { PointHistoryPagingSource(userId, apiService) }
        ).flow
    }

    fun pointStatsFlow(): Flow<PointStats> = flow {
        val stats = throwOnErrorResponse(
            apiService.getPointStats()
        )
        // Each collection makes a new request, and a null result completes the flow without
        // emitting anything.
        if (stats != null) emit(value = stats)
    }
}
