/*
 * Wraps the address and phone-check API calls in cold flows, each emitting the call's result only
 * when it is non-null. Collecting the address flow records the loaded address's id, and
 * patchAddress sends that id. The address should therefore be collected before patching.
 */
package app.address

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.RoadAddressInfo
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.flow

class RoadAddressRepository(
    private val service: ApiService
) {
    /**
     * Id of the last address loaded by addressFlow. It stays 0 until then, and patchAddress sends
     * whatever value it holds.
     */
    private var addressId: Long = 0

    fun checkPhone(phone: String) = flow {
        val result = service.doubleCheck(phone).throwOnErrorResponse()
        result?.let {
            emit(result)
        }
    }

    fun patchAddress(data: RoadAddressInfo) = flow {
        val result = service.patchAddress(addressId, data).throwOnErrorResponse()
        result?.let {
            emit(result)
        }
    }

    fun registerAddress(data: RoadAddressInfo) = flow {
        val result = service.registerAddress(data).throwOnErrorResponse()
        result?.let {
            emit(result)
        }
    }

    /**
     * Takes only the first address from the response body. An empty or missing body emits null and
     * leaves addressId unchanged.
     */
    private val addressFlow = flow {
        val address = service.getAddress().body()?.firstOrNull()
        address?.apply {
            addressId = this.id
        }
        emit(address)
    }

    /**
     * Returns the same cold flow each time, so every collection repeats the request.
     */
    fun getAddressFlow() = addressFlow
}
