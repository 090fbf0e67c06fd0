/*
 * Exposes notifications as a paged flow and wraps the two mark-as-read calls in cold flows that
 * run their request on collection.
 */
package app.notification

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Notification
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NotificationRepository(private val service: ApiService) {
    fun pagingFlow(): Flow<PagingData<Notification>> {
        return Pager(
            PagingConfig(20)
        ) {
            // The factory builds a new source on each invalidation, so a refresh starts again from
            // a null cursor.
            NotificationPagingSource(service)
        }.flow
    }

    fun readAllNotifications() = flow {
        // Emits only when throwOnErrorResponse returns non-null; a null ends the flow with no
        // value.
        service.readAllNotification().throwOnErrorResponse()?.let { emit(it) }
    }

    fun readNotification(id: Long) = flow {
        service.readNotification(id).throwOnErrorResponse()?.let { emit(it) }
    }
}
