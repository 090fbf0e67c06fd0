/*
 * Wraps the account-deletion request in a cold flow, so nothing is sent until a collector starts
 * it. On success the flow emits the response once; on failure it logs to Crashlytics and ends by
 * throwing ErrorResponseException.
 */
package account

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Reason
import com.welroza.mybeautip.util.parseErrorResponseOrDefault
import kotlinx.coroutines.flow.flow

class WithdrawalRepository(private val service: ApiService) {

    /**
     * 회원탈퇴
     */
    fun deleteAccount(reason: String) = flow {
        val response = service.deleteAccount(Reason(reason))
        if (response.isSuccessful) {
            emit(response)
        } else {
            FirebaseCrashlytics.getInstance().log("WithdrawalRepository deleteAccount error")
            val errorResponse = parseErrorResponseOrDefault(response.errorBody())
            throw ErrorResponseException(errorResponse)
        }
    }
}
