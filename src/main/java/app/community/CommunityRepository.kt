package app.community

import androidx.paging.PagingData
import com.welroza.mybeautip.models.dto.ItemPostModel
import com.welroza.mybeautip.models.entity.CheckReport
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.models.entity.CommunityContent
import com.welroza.mybeautip.models.entity.CommunityScrap
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.models.entity.Scrap
import com.welroza.mybeautip.models.entity.VoteResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface CommunityRepository {
    /**
     * The placards shown between the posts of a GROUP or BLIND board.
     */
    suspend fun fetchCommunities(): List<Placard>?
    fun fetchContents(contentId: Long, optionId: Long): Flow<VoteResponse>
    fun fetchPost(communityId: Long): Flow<CommunityContent>
    fun fetchPostComments(postId: Long): Flow<Event>
    fun fetchPostLikes(postId: Long): Flow<CheckReport>
    fun deleteCommunity(communityId: Long): Flow<Response<*>>
    fun updateScrap(communityId: Long, scrap: Scrap): Flow<CommunityScrap>
    /**
     * eventId is boxed, so it may be null: the board then lists every post of the category.
     */
    fun fetchCategoryContents(category: CommunityCategory?, eventId: Long?, placards: List<Placard>?): Flow<PagingData<ItemPostModel>>
}
