/*
 * Implements CommunityRepository on top of ApiService, wrapping each request in a cold Flow that
 * runs only when collected and emits at most one value. Methods that read body() or go through
 * throwOnErrorResponse emit nothing when that result is null. deleteCommunity instead emits the
 * raw Response whatever its status. Category feeds go through a Pager, which builds a new
 * CommunityPagingSource each time paging restarts.
 */
package app.community

import android.content.Context
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.domain.community.main.CommunityCategoryType
import com.welroza.mybeautip.models.dto.ItemPostModel
import com.welroza.mybeautip.models.entity.CheckReport
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.CommunityContent
import com.welroza.mybeautip.models.entity.CommunityScrap
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.models.entity.Scrap
import com.welroza.mybeautip.models.entity.VoteResponse
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class CommunityRepository2(private val api: ApiService,
                           private val context: Context) : CommunityRepository {

    /**
     * Makes no request and returns null, so callers of this implementation get no placards from
     * it.
     */
    override suspend fun fetchCommunities(): List<Placard>? {
        return null
    }

    override fun fetchContents(contentId: Long, optionId: Long): Flow<VoteResponse> = flow {
        val response = api.voteImage(contentId, optionId).throwOnErrorResponse()
        response?.let { emit(it) }
    }

    override fun fetchCategoryContents(category: CommunityCategory?, eventId: Long?, placards: List<Placard>?): Flow<PagingData<ItemPostModel>>  {
        // Matches the limit CommunityPagingSource sends: 16 for GROUP categories, 20 for any other
        // or a null category.
        val config = PagingConfig(pageSize = if (category?.type == CommunityCategoryType.GROUP) 16 else 20)
        // A PagingSource can't be reused after invalidation, so the factory creates a new one each
        // time, and that new source starts again with a null cursor.
        return Pager(config, pagingSourceFactory = {
            CommunityPagingSource(api, category, eventId, placards)
        }).flow
    }

    override fun fetchPost(communityId: Long): Flow<CommunityContent> = flow {
        // body() is null for an unsuccessful response, so a failed fetch ends the flow without
        // emitting anything and without throwing.
        val response = api.getCommunity(communityId).body()
        response?.let { emit(it) }
    }
    override fun fetchPostLikes(postId: Long): Flow<CheckReport> = flow {
        val response = api.checkReport(postId).throwOnErrorResponse()
        response?.let { emit(it) }
    }
    override fun deleteCommunity(communityId: Long): Flow<Response<*>> = flow {
        // The Response is emitted as is, so the collector must check its status code itself.
        val response = api.deleteCommunity(communityId)
        emit(response)
    }
    override fun fetchPostComments(postId: Long): Flow<Event> = flow {
        val response = api.getEvent(postId).body()
        response?.let { emit(it) }
    }
    override fun updateScrap(communityId: Long, scrap: Scrap): Flow<CommunityScrap> = flow {
        // toInt keeps only the low 32 bits, so an id above Int.MAX_VALUE would be sent as a
        // different number.
        val response = api.scrapCommunity(communityId.toInt(), scrap).throwOnErrorResponse()
        response?.let { emit(it) }
    }
}
