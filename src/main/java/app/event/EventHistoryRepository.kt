/*
 * Exposes event history as a Paging flow of 20-item pages; the factory builds a fresh
 * EventHistoryPagingSource for each generation, so its stored cursor restarts at null.
 */
package app.event

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.EventHistory
import kotlinx.coroutines.flow.Flow

class EventHistoryRepository(private val apiService: ApiService) {

    fun createPagingFlow(): Flow<PagingData<EventHistory>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { EventHistoryPagingSource(apiService) }
        ).flow
    }
}
