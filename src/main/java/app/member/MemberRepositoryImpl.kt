/*
 * Wraps ApiService member calls in cold flows, so each request runs when its flow is collected and
 * emits at most one value.
 */
package app.member

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.models.entity.MemberUpdate
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MultipartBody

class MemberRepositoryImpl(
        private val apiService: ApiService

) : ProfileRepository {
    override fun fetchProfile(avatar: MultipartBody.Part): Flow<String> = flow {
        // Only the uploaded avatar's URL is emitted, and a null result from throwOnErrorResponse
        // emits nothing.
        throwOnErrorResponse(apiService.uploadProfile(avatar))?.also {
            emit(it.avatarUrl)
        }
    }

    override fun updateMember(member: MemberUpdate): Flow<Member> = flow {
        throwOnErrorResponse(apiService.updateMyInfo(member))?.also {
            emit(it)
        }
    }

    override fun fetchCurrentMember(): Flow<Member> = flow {
        // Reads the response body directly, so nothing is emitted when it is null.
        apiService.getMe().body()?.also {
            emit(it)
        }
    }
}
