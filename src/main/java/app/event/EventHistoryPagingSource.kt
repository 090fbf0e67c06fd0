/*
 * Loads event history from the API 20 entries at a time, following the server's cursor forward
 * only.
 */
package app.event

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.EventHistory
import com.welroza.mybeautip.util.formatDateStringOrDefault

class EventHistoryPagingSource(private val apiService: ApiService): PagingSource<Long, EventHistory>() {
    /**
     * load reads this field rather than params.key, so each call continues from the cursor saved
     * by the previous call.
     */
    private var refreshKey: Long? = null

    override fun getRefreshKey(state: PagingState<Long, EventHistory>): Long? {
        return refreshKey
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, EventHistory> {
        return try {
            val result = apiService.getEventHistoryList(20, refreshKey)
            // A non-success status throws IllegalStateException, which the catch below turns into
            // LoadResult.Error.
            check(result.isSuccessful) { "HTTP ${result.code()}" }
            val response = result.body()
            val list = response?.content?.map {
                it.copy(createdAt = formatDateStringOrDefault(it.createdAt))
            } ?: listOf()
            // A null nextCursor gives nextKey null, which ends paging.
            refreshKey = response?.nextCursor
            LoadResult.Page(data = list, prevKey = null, nextKey = refreshKey)
        } catch (error: Exception) {
            LoadResult.Error(error)
        }
    }

}
