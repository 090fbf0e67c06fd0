package community

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import response.parse.CommentResponseMapper

class CommentPagingSource(
        private val service: ApiService,
        private val videoId: Long,
        private val cursor: Long?
) : PagingSource<Long, Any>() {

    /**
     * The previous load's cursor, not params.key, picks the page each load fetches.
     */
    private var refreshKey: Long? = null

    override fun getRefreshKey(state: PagingState<Long, Any>): Long? {
        return refreshKey
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Any> {
        return try {
            val response = service.getCommunityComments(videoId, cursor, refreshKey, null, 30)
            val parser = CommentResponseMapper()
            val comments = parser.parseComments(response)
            // A null nextCursor becomes nextKey and ends paging.
            refreshKey = response.body()?.nextCursor
            LoadResult.Page(
                    data = comments,
                    prevKey = null,
                    nextKey = refreshKey
            )
        } catch (exception: Exception) {
            // Failures become an error page that Paging can show and retry.
            LoadResult.Error(exception)
        }
    }

}
