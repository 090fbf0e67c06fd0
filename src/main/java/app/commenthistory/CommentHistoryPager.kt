/*
 * Exposes comment history as a stream of pages of 20 items. The paging library calls the factory
 * for each new source, so every refresh begins with a new source whose cursor starts at null.
 */
package app.commenthistory

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.CommentHistory
import kotlinx.coroutines.flow.Flow

class CommentHistoryPager(private val apiService: ApiService) {
    fun createFlow(): Flow<PagingData<CommentHistory>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { CommentHistoryPagingSource(apiService) }
        ).flow
    }
}
