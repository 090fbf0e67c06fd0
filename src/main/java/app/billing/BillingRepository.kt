/*
 * Wraps each ApiService billing call in a cold Flow. Nothing runs until the flow is collected.
 * Each collection makes the request again, reads the response body and emits it once if it is
 * non-null. A null body completes the flow without emitting anything.
 */
package app.billing

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Billing
import com.welroza.mybeautip.models.entity.BillingAuthInfo
import com.welroza.mybeautip.models.entity.BillingInfo
import com.welroza.mybeautip.models.entity.BillingPassword
import com.welroza.mybeautip.models.entity.BillingPasswordRequest
import com.welroza.mybeautip.models.entity.CreateBillingAuthRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BillingRepository(private val service: ApiService) {

    val registerBillingFlow: Flow<Billing> = flow {
        service.registerBilling().body()?.let { billing ->
            emit(billing)
        }
    }

    /**
     * Emits only the first element of the returned list, for example the first of three entries.
     */
    val billingListFlow: Flow<BillingInfo> = flow {
        service.getBillingList().body()?.let { list ->
            emit(list[0])
        }
    }

    fun checkPassword(request: BillingPasswordRequest): Flow<BillingPassword> = flow {
        // Only the password string is sent to the service, not the request object itself.
        service.isPassword(request.password).body()?.let { password ->
            emit(password)
        }
    }

    fun createBillingAuth(request: CreateBillingAuthRequest): Flow<BillingAuthInfo> = flow {
        service.createBillingAuth(request).body()?.let { billingAuthInfo ->
            emit(billingAuthInfo)
        }
    }

    fun updatePassword(password: String): Flow<BillingAuthInfo> = flow {
        // Wraps the raw string in a BillingPasswordRequest, because the service takes the whole
        // request object here, unlike checkPassword.
        BillingPasswordRequest(password).run {
            service.updatePassword(this).body()?.let { billingAuthInfo ->
                emit(billingAuthInfo)
            }
        }
    }

    fun completeBilling(id: Long): Flow<BillingInfo> = flow {
        service.completeBilling(id).body()?.let { billingInfo ->
            emit(billingInfo)
        }
    }

    /**
     * The return type is inferred from the body type of service.deleteCard.
     */
    fun deleteCard(id: Long) = flow {
        service.deleteCard(id).body()?.let { result ->
            emit(result)
        }
    }
}
