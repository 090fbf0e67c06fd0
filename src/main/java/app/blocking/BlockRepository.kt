/*
 * Exposes the blocked-user list as a paged flow from BlockedUserPagingSource, and sends a block or
 * unblock change for one user id as a one-shot flow.
 */
package app.blocking

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.BlockInfo
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.flow

class BlockRepository(private val service: ApiService) {

    fun getPagedBlockUsers() = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { BlockedUserPagingSource(service) }).flow

    fun updateBlockState(id: Long, block: Boolean) = flow {
        val response = service.updateBlockUser(BlockInfo(id, block)).throwOnErrorResponse()
        // Emits only a non-null result; otherwise the flow completes without a value.
        response?.let { emit(it) }
    }
}
