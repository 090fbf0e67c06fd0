/*
 * Fetches comment history one page at a time, following a cursor that the server returns. Each
 * item's creation date is reformatted, and any failure is returned as an error result.
 */
package app.commenthistory

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.CommentHistory
import com.welroza.mybeautip.util.formatDateStringOrDefault

class CommentHistoryPagingSource(
    private val apiService: ApiService
) : PagingSource<Long, CommentHistory>() {
    /**
     * Cursor for the next request, kept on the instance and read instead of params.key; null
     * requests the first page.
     */
    private var pNextCursor: Long? = null

    override fun getRefreshKey(state: PagingState<Long, CommentHistory>): Long? {
        return pNextCursor
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, CommentHistory> {
        try {
            val response = apiService.getCommentHistoryList(20, pNextCursor)
            // A non-success HTTP code throws here and is caught below as LoadResult.Error.
            check(response.isSuccessful) { "HTTP ${response.code()}" }
            val data = response.body()
            val list = data?.content?.map { it.copy(createdAt = formatDateStringOrDefault(it.createdAt)) }.orEmpty()

            // If the cursor or the body is null, nextKey becomes null and appending stops; prevKey
            // is always null, so no earlier pages load.
            pNextCursor = data?.nextCursor
            return LoadResult.Page(
                data = list,
                prevKey = null,
                nextKey = pNextCursor
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
