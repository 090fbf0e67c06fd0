package app.community

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.domain.community.main.CommunityCategoryType
import com.welroza.mybeautip.models.entity.CommunityCategory

class CommunityPagingSource(
    private val service: ApiService,
    private val category: CommunityCategory?,
    private val userId: Long?,
    private val blockedIds: List<Long>?
) :
    PagingSource<String, Any>() {

    /**
     * Cursor from the previous response, sent with the next request; null on the first load.
     */
    private var refreshKey: String? = null

    lateinit var data: List<Any>

    override fun getRefreshKey(state: PagingState<String, Any>): String? {
        return refreshKey
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {
        return try {
            val response = service.getCommunities(
                category?.id,
                userId,
                refreshKey,
                if (category?.type == CommunityCategoryType.GROUP) 16 else 20
            )
            // Blocked users are filtered out only in GROUP and BLIND categories.
            val filterUserIds = when (category?.type) {
                CommunityCategoryType.GROUP -> blockedIds
                CommunityCategoryType.BLIND -> blockedIds
                else -> null
            }
            data = CommunityPlacardBuilder().insertPlacards(response.body()?.content, filterUserIds, category)
            refreshKey = response.body()?.nextCursor

            // No previous key, so paging only moves forward; a null cursor ends it.
            LoadResult.Page(data, null, refreshKey)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
