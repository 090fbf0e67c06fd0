/*
 * Loads notifications from the API for Paging, twenty per request, and keeps the server's cursor
 * in a field between loads. Each load rewrites createdAt through formatDateStringOrDefault and
 * returns the new cursor as the next key. Any exception is logged and returned as an error result.
 */
package app.notification

import androidx.paging.PagingSource
import androidx.paging.PagingState
import logging.Logger
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Notification
import com.welroza.mybeautip.util.formatDateStringOrDefault

class NotificationPagingSource(
    private val service: ApiService
) : PagingSource<Long, Notification>() {

    /**
     * Loads read this field and not params.key, so the page fetched depends on the previous load
     * on the same instance; a new source starts at null.
     */
    private var nextCursor: Long? = null

    override fun getRefreshKey(state: PagingState<Long, Notification>): Long? {
        return nextCursor
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Notification> {
        return try {
            val response = service.getNotifications(20, nextCursor)
            check(response.isSuccessful) { "HTTP ${response.code()}" }
            val result = response.body()
            // A null body on a successful response gives an empty page; an HTTP error gives an error result.
            val notifications = (result?.content ?: arrayListOf()).map {
                it.copy(
                    createdAt = it.createdAt.formatDateStringOrDefault()
                )
            }
            // A null cursor becomes a null nextKey, which ends appending.
            nextCursor = result?.nextCursor
            LoadResult.Page(
                data = notifications,
                prevKey = null,
                nextKey = nextCursor
            )
        } catch (e: Exception) {
            Logger.error(e.message)

            LoadResult.Error(e)
        }
    }
}
