/*
 * Wraps order and payment calls on the API service. Most methods return cold flows that send their
 * request when collected, pass the response through throwOnErrorResponse, and emit any non-null
 * value it returns once. verifyBillingPassword instead suspends and returns the body directly,
 * logging the error body and returning null on an unsuccessful response.
 */
package app.commerce

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.BillingPassword
import com.welroza.mybeautip.models.entity.BillingPasswordRequest
import com.welroza.mybeautip.models.entity.DeliveryFee
import com.welroza.mybeautip.models.entity.DepositInfo
import com.welroza.mybeautip.models.entity.Order
import com.welroza.mybeautip.models.entity.OrderComplete
import com.welroza.mybeautip.models.entity.OrderRequest
import com.welroza.mybeautip.models.entity.RegacyOrderRequest
import com.welroza.mybeautip.models.entity.AuthKt.showErrorLog
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OrderRepository(private val service: ApiService) {

    /**
     * 주문 처리 완료.
     */
    fun completeOrder(orderComplete: OrderComplete): Flow<Unit> = flow {
        // The three payment identifiers must be set; any null one throws NullPointerException on
        // collection, while a missing error message is sent as an empty string.
        service.completeOrder(
            orderComplete.impUid!!,
            orderComplete.merchantUid!!,
            orderComplete.impSuccess!!,
            orderComplete.errorMsg.orEmpty()
        ).throwOnErrorResponse()?.also {
            emit(it)
        }
    }

    /**
     * 주문 생성.
     */
    fun createOrder(orderRequest: OrderRequest): Flow<Unit> = flow {
        service.createOrder(orderRequest)
            .throwOnErrorResponse()?.also {
                emit(it)
            }
    }

    /**
     * 비밀번호 유효성 검사.
     */
    suspend fun verifyBillingPassword(request: BillingPasswordRequest): BillingPassword? {
        val resp = service.isPassword(request.password)
        return if (resp.isSuccessful) {
            resp.body()
        } else {
            // Failures reach the caller only as a null result, the same result a successful
            // response with an empty body gives.
            showErrorLog(resp.errorBody())
            null
        }
    }


    fun createBillingOrder(regacyOrderRequest: RegacyOrderRequest): Flow<Order> = flow {
        service.createBillingOrder(regacyOrderRequest)
            .throwOnErrorResponse()?.also {
                emit(it)
            }
    }

    fun getDeliveryFee(sellerId: Long, quantity: Int): Flow<DeliveryFee> = flow {
        service.getDeliveryFee(sellerId, quantity)
            .throwOnErrorResponse()?.also {
                emit(it)
            }
    }

    fun getDepositInfo(): Flow<DepositInfo> = flow {
        service.getDepositInfo()
            .throwOnErrorResponse()?.also {
                emit(it)
            }
    }

}
