/*
 * Exposes live history as a Paging flow, building a fresh LiveHistoryPagingSource for each
 * generation with page size 20, which matches the size the source requests.
 */
package app.live

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.ItemLiveModel
import kotlinx.coroutines.flow.Flow

class LiveHistoryRepository(private val service: ApiService) :
    LiveHistoryService {

    override fun loadHistory(): Flow<PagingData<ItemLiveModel>> =
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = {
                LiveHistoryPagingSource(service)
            }
        ).flow

}
