/*
 * Sends push-consent updates to the API as cold flows: each collection makes one request and emits
 * the returned consent flag.
 */
package user.settings

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.OptionalTermType
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.flow

class PushSettingsRepository(
    private val apiService: ApiService
) : OptionalTermsSource {
    override fun observeOptionalTerm(optionalTermType: OptionalTermType) =
        flow {
            val response = apiService.updateOptionalPushable(optionalTermType)
            // When throwOnErrorResponse returns null, the flow completes without emitting
            // anything.
            throwOnErrorResponse(response)?.let { emit(it.isAccept) }
        }

    override fun observeMarketingConsent(marketingConsent: Boolean) =
        flow {
            val response = apiService.updatePushable(marketingConsent)
            throwOnErrorResponse(response)?.let { emit(it.pushable) }
        }
}
