/*
 * Wraps two member API calls in cold flows, so each collection sends a fresh request and emits at
 * most one value.
 */
package app.member2

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.AdditionalInformationItem
import com.welroza.mybeautip.models.entity.Member
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MemberRepository(private val apiService: ApiService) {

    fun observeMember(): Flow<Member> = flow {
        // A null checked result emits nothing, so the flow completes empty.
        apiService.getMe().throwOnErrorResponse()?.let {
            emit(it)
        }
    }

    fun observeAdditionalInformation() : Flow<AdditionalInformationItem> = flow {
        apiService.getAdditionalInformation().throwOnErrorResponse()?.let {
            emit(it)
        }
    }
}
