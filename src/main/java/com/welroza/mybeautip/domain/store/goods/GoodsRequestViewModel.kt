/*
 * Sends a goods registration request built from a name and a brand in the view model's scope, with
 * any error from the repository flow caught and dropped.
 */
package com.welroza.mybeautip.domain.store.goods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.models.dto.RegistrationGoods
import coroutine.dispatcher.CoroutineDispatchers
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.goods.detail.GoodsRepository

class GoodsRequestViewModel(private val dispatchers: CoroutineDispatchers,
                            private val repository: GoodsRepository
) : ViewModel() {

    fun registerGoods(goodsName: String, brand: String) {
        // The job belongs to viewModelScope, so it is cancelled if the view model is cleared
        // before the flow finishes.
        viewModelScope.launch(EmptyCoroutineContext) {
            // The response is not used; collecting only sends the request
            repository.registerGoods(RegistrationGoods(goodsName, brand))
                .catch { }
                .collectLatest { }
        }
    }
}
