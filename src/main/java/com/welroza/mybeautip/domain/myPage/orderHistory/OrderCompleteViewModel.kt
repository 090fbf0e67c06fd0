/*
 * Holds one order detail for the completion screen in a state flow that starts at null.
 * loadOrderDetail collects the repository's flow through catchApiError inside viewModelScope and
 * writes each value into the state.
 */
package com.welroza.mybeautip.domain.myPage.orderHistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.order.OrderDetailRepository
import com.welroza.mybeautip.models.entity.OrderDetail
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class OrderCompleteViewModel(
    private val repository: OrderDetailRepository
) : ViewModel() {

    /**
     * detailFlow reads this at construction, so the lazy delegate initializes immediately.
     */
    private val detailState by lazy { MutableStateFlow<OrderDetail?>(null) }
    val detailFlow = detailState.asStateFlow()

    fun loadOrderDetail(orderId: Long) {
        // Adding EmptyCoroutineContext changes nothing, so the coroutine runs in viewModelScope
        // and is cancelled when the view model is cleared.
        viewModelScope.launch(EmptyCoroutineContext) {
            // The error block is empty, so nothing here updates detailState on an error.
            catchApiError(repository.getOrderDetail(orderId)) {
                // API errors are ignored here
            }.collect {
                // Each call launches its own collector, and every collector writes this same
                // state, so the latest write wins.
                detailState.value = it
            }
        }
    }

}
