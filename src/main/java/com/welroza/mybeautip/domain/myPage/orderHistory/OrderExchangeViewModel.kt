/*
 * Holds private state for an order exchange screen: an event SharedFlow, a selected value starting
 * at null, a mutable item list and a flag starting false, each flow wrapped in a read-only view,
 * plus a lazily created LiveData.
 */
package com.welroza.mybeautip.domain.myPage.orderHistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import app.order.OrderDataSource

class OrderExchangeViewModel(private val repository: OrderDataSource) : ViewModel() {

    /**
     * With default settings this SharedFlow has no replay, so values emitted while nothing
     * collects are dropped.
     */
    private val _event by lazy { MutableSharedFlow<Any>() }
    private val event = _event.asSharedFlow()

    private val _selectedItem by lazy { MutableStateFlow<Any?>(null) }
    private var selectedItem = _selectedItem.asStateFlow()

    private val exchangeItems = mutableListOf<Any>()

    private val _isExchangeRequested = MutableStateFlow(false)
    private var isExchangeRequested = _isExchangeRequested.asStateFlow()

    private val requestExchange by lazy { MutableLiveData<Boolean>() }
}
