package user

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.FollowInfoItem
import com.welroza.mybeautip.models.entity.FollowRequest
import com.welroza.mybeautip.models.entity.FollowResponse
import com.welroza.mybeautip.models.entity.PagingResponse
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Member search of the search screen and follow/unfollow from its list. */
class SearchUserRepository(private val service: ApiService) {

    /** One page of members matching the keyword; null when the body is missing. */
    suspend fun fetchUsers(keyword: String?, sortType: SortType?, page: Int?): PagingResponse<FollowInfoItem>? =
        service.searchUser(sort = sortType, keyword = keyword.orEmpty(), page = page).throwOnErrorResponse()

    // Emits the server's follow state once; nothing is emitted when the body is missing.
    fun follow(request: FollowRequest): Flow<FollowResponse> = flow {
        service.updateFollow(request).throwOnErrorResponse()?.let { emit(it) }
    }
}
