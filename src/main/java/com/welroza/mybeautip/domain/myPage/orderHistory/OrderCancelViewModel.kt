/*
 * Hilt-injected view model that holds an OrderApi and a private load-state flow starting at
 * LoadState2.INITIALIZE.
 */
package com.welroza.mybeautip.domain.myPage.orderHistory

import address.search.LoadState2
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.order.OrderApi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class OrderCancelViewModel @Inject constructor(
    private val repository:OrderApi
) :ViewModel(){

    /**
     * The lazy flow is created during construction anyway, because the next line reads it.
     */
    private val _state by lazy { MutableStateFlow(LoadState2.INITIALIZE) }
    private val state = _state.asStateFlow()

}
