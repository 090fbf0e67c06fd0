/*
 * Loads cursor-based video pages from the API, turning each response body into list items and
 * remembering the latest cursor for the next call.
 */
package vod

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.ItemVodModel
import com.welroza.mybeautip.models.entity.BroadcastCategory
import com.welroza.mybeautip.models.entity.VodSort

class VodPagingSource(
    private val apiService: ApiService,
    private val sort: VodSort?,
    private val category: BroadcastCategory?
): PagingSource<String, ItemVodModel>() {
    private var nextKey: String? = null

    override fun getRefreshKey(state: PagingState<String, ItemVodModel>): String? {
        return nextKey
    }
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ItemVodModel> {
        return try {
            // Sends the stored cursor, not params.key, so the first load on an instance sends
            // null; a null sort becomes CREATED_AT.
            val response = apiService.getVods(sort ?: VodSort.CREATED_AT, category?.id, nextKey, 20)
            // A failed status throws here and comes back as LoadResult.Error.
            check(response.isSuccessful) { "HTTP ${response.code()}" }
            val itemModels = VodItemMapper().toItemVodModels(response.body()?.content)

            nextKey = response.body()?.nextCursor
            LoadResult.Page(data = itemModels, prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
