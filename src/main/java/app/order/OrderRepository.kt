/*
 * Wraps order API calls in cold flows, each emitting the checked response only when it is
 * non-null. updateOrderStatus first uploads new attachment files through uploadAndDeleteItems,
 * then sends the resulting items inside an OrderClaim. Uploads therefore happen before the status
 * change, and only when the flow is collected. The Context is used only to turn upload items into
 * multipart URIs.
 */
package app.order

import android.content.Context
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.entity.OrderClaim
import com.welroza.mybeautip.models.entity.OrderHistory
import com.welroza.mybeautip.models.entity.OrderHistoryStatus
import com.welroza.mybeautip.models.entity.OrderStatus
import com.welroza.mybeautip.models.entity.PagingResponse
import com.welroza.mybeautip.util.throwOnErrorResponse
import com.welroza.mybeautip.util.toMultipartUris
import kotlinx.coroutines.flow.flow

class OrderRepository(private val service: ApiService, private val context: Context) {
    // Uploads the UPLOAD items and returns the uploaded items followed by the DELETE items.
    private suspend fun uploadAndDeleteItems(items: List<MultipartItem>?): ArrayList<MultipartItem> {
        val uploadMultipartItems = items?.filter {
            it.operation == MultipartItemOperation.UPLOAD
        }
        val returnItems: ArrayList<MultipartItem> = arrayListOf()
        // A null or empty upload list skips the network call entirely.
        if (uploadMultipartItems?.isNotEmpty() == true) {
            val multipartUris = toMultipartUris(context, uploadMultipartItems)
            // Each value the server returns is wrapped as a new UPLOAD item, so the count follows
            // the response, not the input. For example, [UPLOAD a, DELETE b, UPLOAD c] yields
            // [UPLOAD a', UPLOAD c', DELETE b].
            throwOnErrorResponse(service.uploadFiles(multipartUris))?.forEach {
                val item = MultipartItem(MultipartItemOperation.UPLOAD, it)
                returnItems.add(item)
            }
        }
        // DELETE items pass through unchanged after the uploads. Items with any other operation
        // are dropped.
        items?.forEach {
            if (it.operation == MultipartItemOperation.DELETE) {
                returnItems.add(it)
            }
        }
        return returnItems
    }

    fun getOrderHistory(
        orderHistoryStatus: OrderHistoryStatus,
        page: Int?
    ) = flow<PagingResponse<OrderHistory>> {
        throwOnErrorResponse(
            service.getOrderHistory(
                status = orderHistoryStatus,
                page = page
            )
        )?.also {
            emit(it)
        }
    }

    fun updateOrderStatus(
        orderId: Long,
        orderStatus: OrderStatus,
        items: List<MultipartItem>?,
    ) = flow<Unit> {
        // Runs inside the flow body, so the files are uploaded again each time the flow is
        // collected.
        val multipartItems = uploadAndDeleteItems(items)
        val claim = OrderClaim(status = orderStatus, files = multipartItems)
        throwOnErrorResponse(service.updateOrderStatus(orderId, claim))?.also {
            emit(it)
        }
    }

    fun getOrderCount() = flow {
        throwOnErrorResponse(service.getOrderCount())?.also {
            emit(it)
        }
    }
}
