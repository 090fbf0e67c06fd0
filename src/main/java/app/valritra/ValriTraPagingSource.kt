/*
 * Pages ValriTra history from the API by cursor for the Pager built in ValriTraRepository. Each
 * load asks for 20 items using the cursor kept from the previous response. It reformats every
 * createdAt and stores the new cursor as the next key.
 */
package app.valritra

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.ValriTra
import com.welroza.mybeautip.util.formatDateStringOrDefault

class ValriTraPagingSource(private val service: ApiService,) :
    PagingSource<Long, ValriTra>() {
    /**
     * This is null before the first load, so the first request goes out without a cursor.
     */
    private var nextCursor: Long? = null

    override fun getRefreshKey(state: PagingState<Long, ValriTra>): Long? {
        return nextCursor
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, ValriTra> {
        return try {

            val response = service.getValriTraList(20, nextCursor)
            if (!response.isSuccessful) return LoadResult.Error(Exception("HTTP ${response.code()}"))
            val histories = response.body()?.content
                ?.map {
                    it.copy(
                        createdAt = formatDateStringOrDefault(it.createdAt)
                    )
                } ?: emptyList()
            nextCursor = response.body()?.nextCursor
            // prevKey is null, so paging never loads backward, and a null nextCursor ends forward
            // loading.
            LoadResult.Page(
                data = histories, prevKey = null, nextKey = nextCursor
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
