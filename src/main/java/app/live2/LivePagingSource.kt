/*
 * Loads pages of lives from the API, keyed by a cursor string and filtered by status or start
 * date. Each response is mapped into list items for the given type.
 */
package app.live2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.ItemLiveModel
import com.welroza.mybeautip.models.entity.LiveStatus

class LivePagingSource(
    private val apiService: ApiService,
    private val status: LiveStatus? = null,
    private val day: String? = null,
    private val type: Int
) : PagingSource<String, ItemLiveModel>() {

    private var nextCursor: String? = null

    /**
     * Returning null makes a refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ItemLiveModel>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ItemLiveModel> {
        return try {
            // The first load has a null key, and size stays 20 whatever loadSize Paging requests.
            val response = apiService.getLives(status = status, startDate = day, cursor = params.key, size = 20)
            if (!response.isSuccessful) {
                return LoadResult.Error(IllegalStateException("HTTP ${response.code()}"))
            }
            val items = ContentMapper().map(response.body()?.content, type)

            nextCursor = response.body()?.nextCursor
            // Pages only go forward, and a null nextCursor ends the list. Unsuccessful HTTP
            // responses and thrown exceptions both become LoadResult.Error.
            LoadResult.Page(data = items, prevKey = null, nextKey = nextCursor)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
