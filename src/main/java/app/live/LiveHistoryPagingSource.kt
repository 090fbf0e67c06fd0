/*
 * Pages live history from the API twenty items at a time, keyed by a server cursor that is kept in
 * a mutable field.
 */
package app.live

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.live2.ContentMapper
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.ItemLiveModel

class LiveHistoryPagingSource(
    private val service: ApiService
) : PagingSource<String, ItemLiveModel>() {

    override fun getRefreshKey(state: PagingState<String, ItemLiveModel>): String? {
        return nextPage
    }

    private var nextPage: String? = null

    /**
     * Requests from the stored cursor rather than params.key, then saves the returned cursor as
     * the next key; a null cursor ends paging, and any exception, including a non-success status,
     * becomes LoadResult.Error.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ItemLiveModel> {
        return try {
            val response = service.getLiveHistory(nextPage, 20)
            check(response.isSuccessful) { "HTTP ${response.code()}" }
            val data = ContentMapper().map(response.body()?.content, 1)
            nextPage = response.body()?.nextCursor
            LoadResult.Page(data, null, nextPage)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
