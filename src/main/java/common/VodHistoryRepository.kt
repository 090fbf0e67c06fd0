/*
 * pagingData builds a Pager whose factory creates a new VodHistoryPagingSource each time one is
 * needed. Each load passes the cursor in params.key, which is null for the first page, and asks
 * for 20 items. Only forward keys are set, so the list grows by appending.
 */
package common

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.ItemVodModel
import kotlinx.coroutines.flow.Flow
import vod.VodItemMapper

/**
 * My recorded broadcasts (GET /api/1/my/activity?type=VOD), 20 a page, cursor-keyed.
 */
class VodHistoryRepository(private val service: ApiService) {

    fun pagingData(): Flow<PagingData<ItemVodModel>> =
        Pager(config = PagingConfig(pageSize = 20), pagingSourceFactory = { VodHistoryPagingSource(service) }).flow

    private class VodHistoryPagingSource(private val service: ApiService) : PagingSource<String, ItemVodModel>() {

        /**
         * Returning null makes every refresh start again from the first page.
         */
        override fun getRefreshKey(state: PagingState<String, ItemVodModel>): String? = null

        override suspend fun load(params: LoadParams<String>): LoadResult<String, ItemVodModel> {
            return try {
                // The page size is fixed at 20, so any larger initial load size that Paging
                // requests is not used.
                val response = service.getVodHistory(params.key, 20)
                // A status outside 200–299 is caught below and becomes an Error result, e.g. a 500
                // carries "HTTP 500".
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
                val body = response.body()
                // A null cursor ends appending.
                LoadResult.Page(VodItemMapper().toItemVodModels(body?.content), null, body?.nextCursor)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
}
