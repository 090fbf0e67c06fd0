package priviren

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Video

/**
 * Keys are server cursors held as strings. A null key loads the first page.
 */
class VideoPagingSource(private val service: ApiService, private val categoryId: Long) : PagingSource<String, Video>() {

    override fun getRefreshKey(state: PagingState<String, Video>): String? = refreshKey

    private var refreshKey: String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Video> {
        return try {
            val key = params.key
            val response = service.getVideos(categoryId, key, 20).body()

            // Paging runs forward only; a null prevKey stops any load before the first page.
            val prevKey = null
            // A null body or a null nextCursor ends paging.
            val nextKey = response?.nextCursor

            LoadResult.Page(
                    data = emptyList(),
                    prevKey = prevKey,
                    nextKey = nextKey
            )
        } catch (e: Exception) {
            // Exceptions become an error result that Paging can retry, instead of reaching the
            // collector.
            LoadResult.Error(e)
        }
    }
}
