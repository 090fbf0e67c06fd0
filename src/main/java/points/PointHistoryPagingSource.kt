/*
 * Loads a user's point history one page at a time, carrying the cursor from each API response into
 * the next request.
 */
package points

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.PointHistory
import com.welroza.mybeautip.util.formatDateStringOrDefault

class PointHistoryPagingSource(
    private val userId: String?,
    private val apiService: ApiService
) : PagingSource<Long, PointHistory>() {

    /**
     * Shared between loads: it is null for the first request and afterwards holds the cursor from
     * the latest response.
     */
    private var nextCursor: Long? = null

    override fun getRefreshKey(state: PagingState<Long, PointHistory>): Long? {
        return nextCursor
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, PointHistory> {
        return try {
            // The cursor comes from this field rather than from params.key, so pages follow the
            // order in which load is called on this instance.
            val response = apiService.getPointHistory(userId, 1, nextCursor)
            check(response.isSuccessful) { "HTTP ${response.code()}" }

            // A successful response without a body gives an empty page; an HTTP error gives an error.
            val content = response.body()?.content?.map {
                it.copy(createdAt = formatDateStringOrDefault(it.createdAt))
            } ?: emptyList()

            // A null cursor becomes a null nextKey, which ends appending.
            nextCursor = response.body()?.nextCursor

            LoadResult.Page(
                data = content,
                prevKey = null,
                nextKey = nextCursor
            )

        } catch (e: Exception) {
            // A non-success HTTP code fails check with IllegalStateException and ends up here,
            // along with network and parsing errors.
            LoadResult.Error(e)
        }
    }
}
