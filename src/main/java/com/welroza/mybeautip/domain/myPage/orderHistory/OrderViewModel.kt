/*
 * Backs the order-history screen: BaseViewModel pages history through fetchPage for the current
 * orderHistoryStatus, and orderCounts holds the per-status totals. A claim flow collects photo and
 * video items in photos, which upload, removal and submission all share. Each change to photos
 * re-emits the non-deleted items on claimEvents as GetOrderClaimPhotos. uploadUrls builds items
 * and passes them through uploadItems, which checks the count limit before each add.
 * updateOrderStatus submits photos and, on success, emits ClaimCompleted and refreshes.
 */
package com.welroza.mybeautip.domain.myPage.orderHistory

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import address.search.LoadState2
import app.order.OrderRepository
import app.query.BaseViewModel
import coroutine.dispatcher.CoroutineDispatchers
import com.welroza.mybeautip.models.dto.MultipartItem
import com.welroza.mybeautip.models.dto.MultipartItemOperation
import com.welroza.mybeautip.models.dto.MultipartItemType
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.OrderCount
import com.welroza.mybeautip.models.entity.OrderHistory
import com.welroza.mybeautip.models.entity.OrderHistoryStatus
import com.welroza.mybeautip.models.entity.OrderStatus
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OrderViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: OrderRepository,
) : BaseViewModel<OrderHistory>() {
    /**
     * Items marked DELETE stay in the list but are left out of counts and emitted lists.
     */
    val photos = mutableStateListOf<MultipartItem>()

    var orderHistoryStatus by mutableStateOf(OrderHistoryStatus.ORDER)
    var orderCounts by mutableStateOf<List<OrderCount>>(emptyList())

    /**
     * With the default settings this flow has no replay, so events emitted while nothing collects
     * are lost.
     */
    private val events by lazy { MutableSharedFlow<OrderClaimEvent>() }
    val claimEvents = events.asSharedFlow()

    /**
     * Each call starts a new collection, and every emission from the repository replaces
     * orderCounts.
     */
    fun loadOrderList() {
        viewModelScope.launch {
            repository.getOrderCount()
                .collectLatest {
                    orderCounts = it
                }
        }
    }

    private fun loadClaimPhotos() {
        viewModelScope.launch {
            val claimPhotoList = photos.filter { it.operation != MultipartItemOperation.DELETE }
            events.emit(OrderClaimEvent.GetOrderClaimPhotos(claimPhotoList))
        }
    }

    // Emits an error event and returns true once the non-deleted photos reach minCount.
    private suspend fun isFileCountEnough(minCount: Int): Boolean {
        var isFileCountMoreThanFive = false
        val count = photos.count { it.operation != MultipartItemOperation.DELETE }
        if (count >= minCount) {
            events.emit(OrderClaimEvent.CheckFileCount(overFileCount = LoadState2.ERROR))
            isFileCountMoreThanFive = true
        }
        return isFileCountMoreThanFive
    }

    private fun uploadItems(uriList: List<MultipartItem>, minCount: Int = 5) {
        // Runs on the default dispatcher, so the upload loop does not block the caller's thread.
        viewModelScope.launch(dispatchers.defaultDispatcher()) {
            // Resets the count state first, so an earlier ERROR does not persist into this batch.
            events.emit(OrderClaimEvent.CheckFileCount(overFileCount = LoadState2.INITIALIZE))
            uriList.forEach {
                // Items already present, by equals, are skipped and do not count toward the limit.
                if (photos.contains(it).not()) {
                    // The limit is checked before each add. With minCount 5, four live photos and
                    // three new items, the first item is added; the second sees 5 and emits ERROR,
                    // and the rest are dropped.
                    if (isFileCountEnough(minCount).not()) {
                        photos.add(it)
                    } else {
                        loadClaimPhotos()
                        return@launch
                    }
                }
            }

            loadClaimPhotos()
        }
    }

    fun removePhoto(url: String) {
        // Removes only the first item with a matching url, and removes it outright rather than
        // marking it DELETE.
        photos.firstOrNull { it.url == url }?.run {
            photos.remove(this)
        }

        loadClaimPhotos()
    }

    fun uploadUrls(urlList: List<String>, operation: MultipartItemOperation) {
        viewModelScope.launch {
            val items = urlList.map {
                // A URL containing "image" anywhere gets the constructor's default type; every
                // other URL becomes VIDEO.
                if (it.contains("image")) MultipartItem(operation, it) else
                    MultipartItem(operation, it, MultipartItemType.VIDEO)
            }
            uploadItems(items)
        }
    }

    fun updateOrderStatus(id: Long, orderStatus: OrderStatus) {
        viewModelScope.launch {
            // Sends the whole list, including items marked DELETE.
            repository.updateOrderStatus(id, orderStatus, photos)
                .catchApiError { e ->
                    events.emit(OrderClaimEvent.ErrorOrderClaim(error = e.error))
                }
                .collect {
                    events.emit(OrderClaimEvent.ClaimCompleted)
                    refresh()
                }
        }
    }

    fun changeStatus(orderHistoryStatus: OrderHistoryStatus) {
        // fetchPage reads orderHistoryStatus at call time, so reload loads the new tab from its
        // first page.
        this.orderHistoryStatus = orderHistoryStatus
        // Counts are reloaded only when switching to the ORDER tab.
        if (orderHistoryStatus == OrderHistoryStatus.ORDER) {
            loadOrderList()
        }
        reload()
    }

    /**
     * Ignores keyword and sortType and takes only the first emission of the history flow.
     */
    override suspend fun fetchPage(keyword: String?, sortType: SortType?, page: Int?) =
        repository.getOrderHistory(orderHistoryStatus = orderHistoryStatus, page = page).first()


    sealed class OrderClaimEvent {
        data class GetOrderClaimPhotos(val multipartItems: List<MultipartItem>) : OrderClaimEvent()

        data class CheckFileCount(val overFileCount: LoadState2) : OrderClaimEvent()

        data class ErrorOrderClaim(val error: ErrorResponse) : OrderClaimEvent()

        object ClaimCompleted : OrderClaimEvent()
    }
}
