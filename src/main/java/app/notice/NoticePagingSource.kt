/*
 * Loads notices 20 at a time by cursor. The next cursor is kept in refreshKey, not read from
 * params.key, and is returned as the page's nextKey, so paging only moves forward with a null
 * prevKey. Any exception becomes LoadResult.Error after being logged.
 */
package app.notice

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Notice
import com.welroza.mybeautip.util.formatDateStringOrDefault
import logging.Logger

class NoticePagingSource(
    private val service: ApiService
) : PagingSource<String, Notice>() {
    // Cursor returned by the last loaded page
    private var refreshKey: String? = null

    override fun getRefreshKey(state: PagingState<String, Notice>): String? = refreshKey

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Notice> {
        return try {
            // On the first load refreshKey is null, so the first page is requested.
            val result = service.getNotice(20, refreshKey)
            // A non-2xx response throws here, and the catch below reports it as an Error.
            check(result.isSuccessful) { "HTTP ${result.code()}" }
            val response = result.body()
            val data = response?.content?.map {
                it.copy(createdAt = it.createdAt.formatDateStringOrDefault())
            } ?: emptyList()
            // A null nextCursor means the Page has no nextKey, so loading stops.
            refreshKey = response?.nextCursor

            LoadResult.Page(data, null, refreshKey)
        } catch (e: Exception) {
            Logger.log(e.message)
            LoadResult.Error(e)
        }
    }

}
