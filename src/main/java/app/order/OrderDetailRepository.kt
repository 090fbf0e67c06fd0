/*
 * Fetches one order's detail as a cold flow that calls the service only when collected.
 */
package app.order

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.OrderDetail
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.flow

class OrderDetailRepository(private val service: ApiService) {
    fun getOrderDetail(orderId: Long) = flow<OrderDetail> {
        // A value is emitted only when the checked response is non-null. A null result completes
        // the flow without emitting.
        throwOnErrorResponse(service.getOrderDetail(orderId))?.also {
            emit(it)
        }
    }
}
