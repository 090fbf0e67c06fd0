/*
 * Loads blocked users from the API in pages of 20, following a server cursor that the source keeps
 * in its own state.
 */
package app.blocking

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.BlockContent
import com.welroza.mybeautip.models.entity.BlockResponse

class BlockedUserPagingSource(private val service: ApiService): PagingSource<Long, BlockContent>() {
    // Cursor of the next page, kept between loads instead of using params.key
    private var nextCursor: Long? = null
    lateinit var data: List<BlockContent>

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, BlockContent> = try {
        // The first load sends a null cursor. A null body throws here and is returned as
        // LoadResult.Error.
        val response: BlockResponse = service.getBlockUsers(20, nextCursor).body()!!
        data = response.content
        nextCursor = response.nextCursor
        // A null nextCursor becomes a null nextKey, which ends paging. A null prevKey means no
        // pages load backward.
        LoadResult.Page(
            data = data,
            prevKey = null,
            nextKey = nextCursor)
    }
    catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Long, BlockContent>) = nextCursor
}
