/*
 * Implements FollowApi by wrapping each ApiService call in a cold Flow, so the request runs only
 * when the flow is collected. The result passes through throwOnErrorResponse, and a non-null value
 * is emitted once.
 */
package app.following

import android.content.Context
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.FollowDirection
import com.welroza.mybeautip.models.entity.FollowInfoItem
import com.welroza.mybeautip.models.entity.FollowRequest
import com.welroza.mybeautip.models.entity.FollowResponse
import com.welroza.mybeautip.models.entity.PagingResponse
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FollowRepositoryImpl(
    private val apiService: ApiService,
    private val context: Context
) : FollowApi {

    override fun followUser(followRequest: FollowRequest): Flow<FollowResponse> = flow {
        val response = throwOnErrorResponse(apiService.updateFollow(followRequest))
        // A null result completes the flow without emitting, so collectors see an empty flow
        // rather than an error.
        if (response != null) {
            emit(response)
        }
    }

    override fun loadFollowList(
        followDirection: FollowDirection,
        userId: String?,
        page: Int?,
    ): Flow<PagingResponse<FollowInfoItem>> = flow {
        // userId and page are forwarded as given, nulls included.
        val response = throwOnErrorResponse(apiService.getFollowing(followDirection, userId, page))
        if (response != null) {
            emit(response)
        }
    }
}
