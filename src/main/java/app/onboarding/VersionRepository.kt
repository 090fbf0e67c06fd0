/*
 * Wraps one onboarding request, sent with the "android" platform and a fixed version string, in a
 * cold Flow that emits the checked result only when it is non-null.
 */
package app.onboarding

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Versions
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VersionRepository(private val service: ApiService) {
    fun versionFlow(): Flow<Versions> = flow {
        throwOnErrorResponse(service.getOnboarding("android", "3.20231218.107"))?.let { emit(it) }
    }
}
