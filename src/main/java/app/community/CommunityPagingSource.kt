/*
 * Loads cursor-paged community posts for one category or event from ApiService and mixes placard
 * entries into each page. Each load sends the cursor kept in refreshKey (params.key is not read),
 * builds the page with CommunityPlacardBuilder, then stores the response's nextCursor for the next
 * load and for getRefreshKey. GROUP categories ask for 16 posts per request, others 20.
 */
package app.community

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.domain.community.main.CommunityCategoryType
import com.welroza.mybeautip.models.dto.ItemPostModel
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.models.entity.CommunityCategory

class CommunityPagingSource(
    private val service: ApiService,
    private val category: CommunityCategory?,
    private val eventId: Long?,
    private val placards: List<Placard>?
) :
    PagingSource<String, ItemPostModel>() {

    /**
     * Null before the first load, so the first request goes out without a cursor.
     */
    private var refreshKey: String? = null

    lateinit var data: List<ItemPostModel>

    override fun getRefreshKey(state: PagingState<String, ItemPostModel>): String? {
        return refreshKey
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ItemPostModel> {
        return try {
            val response = service.getCommunities(
                category?.id,
                eventId,
                refreshKey,
                if (category?.type == CommunityCategoryType.GROUP) 16 else 20
            )
            // A non-2xx status throws here, and the catch below returns it as LoadResult.Error,
            // for example with the message "HTTP 500".
            check(response.isSuccessful) { "HTTP ${response.code()}" }
            // Placards are shown only in GROUP and BLIND categories.
            val boardPlacards = when (category?.type) {
                CommunityCategoryType.GROUP -> placards
                CommunityCategoryType.BLIND -> placards
                else -> null
            }
            data = CommunityPlacardBuilder().insertPlacards(response.body()?.content, boardPlacards, category)
            // A null nextCursor becomes the page's nextKey, which tells Paging there is nothing
            // more to append.
            refreshKey = response.body()?.nextCursor

            // prevKey is null, so pages are only ever appended, never prepended.
            LoadResult.Page(data, null, refreshKey)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }
}
