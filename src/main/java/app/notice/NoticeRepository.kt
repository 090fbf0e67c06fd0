/*
 * Offers notices as a paging flow and as a single-notice detail flow, both with createdAt
 * reformatted.
 */
package app.notice

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Notice
import com.welroza.mybeautip.util.formatDateStringOrDefault
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class NoticeRepository(
    private val service: ApiService
) {
    fun getNoticePages(): Flow<PagingData<Notice>> {
        // Each new paging generation calls the factory, which builds a fresh NoticePagingSource.
        return Pager(
            PagingConfig(pageSize = 20),
            pagingSourceFactory = { NoticePagingSource(service) }
        ).flow
    }

    /**
     * A cold flow: every collector sends its own request, and nothing is emitted when
     * throwOnErrorResponse yields null.
     */
    fun getNoticeDetail(id: Long): Flow<Notice> = flow {
        service.getNoticeDetail(id).throwOnErrorResponse()?.let {
            emit(it.copy(createdAt = it.createdAt.formatDateStringOrDefault()))
        }
    }
}
