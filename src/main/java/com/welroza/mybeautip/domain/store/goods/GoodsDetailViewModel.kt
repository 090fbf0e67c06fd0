/*
 * Holds the state for a goods detail screen: the loaded goods, the chosen options with their
 * quantities, and a stream of error actions. loadGoods collects the repository flow into goods and
 * sends API errors to state as ErrorAction. The option methods always assign a new list to options
 * instead of changing the old one, so Compose sees each change. observeScrap reads
 * activityViewModel, so attachActivityViewModel must be called first or the lateinit access
 * throws.
 */
package com.welroza.mybeautip.domain.store.goods

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.entity.ErrorResponse
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsOptions
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import address.search.ContentKind
import address.search.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.goods.detail.GoodsRepository
import kotlin.coroutines.EmptyCoroutineContext

class GoodsDetailViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: GoodsRepository,
) : ViewModel() {
    sealed class Action {
        data class ErrorAction(val error: ErrorResponse) : Action()
    }

    private var goodsId = 0L
    private val actions by lazy { MutableSharedFlow<Action>() }
    /**
     * Read-only view of actions; with the default MutableSharedFlow settings there is no replay,
     * so an error sent while nothing collects is lost.
     */
    val state = actions.asSharedFlow()

    lateinit var activityViewModel: MainActivityViewModel
    var goods by mutableStateOf<Goods?>(null)
    var options by mutableStateOf(listOf<GoodsOptions>())

    fun loadGoods(goodsId: Long) {
        this.goodsId = goodsId
        viewModelScope.launch(EmptyCoroutineContext) {
            // Each goods the flow emits replaces the current one.
            repository.getGoods(goodsId).catchApiError {
                actions.emit(Action.ErrorAction(it.error))
            }.collectLatest {
                goods = it
            }
        }
    }

    fun attachActivityViewModel(activityViewModel: MainActivityViewModel) {
        this.activityViewModel = activityViewModel
    }

    fun addOption(goodsOption: GoodsOptions) {
        // An option whose id is already in the list is ignored, so repeat taps do not add it
        // twice.
        if (options.firstOrNull { it.id == goodsOption.id } == null) {
            options = options.toMutableList().apply {
                add(goodsOption)
            }
            // The new option's quantity is then raised by one, within the cap of 10; for example 0
            // becomes 1.
            increaseQuantity(goodsOption)
        }
    }

    fun removeOption(goodsOptions: GoodsOptions) {
        // Works on a copy; options is reassigned only when the id is found, so an unknown id
        // leaves the state unchanged.
        options.toMutableList().run {
            val idx = indexOfFirst { it.id == goodsOptions.id }
            if (idx >= 0) {
                removeAt(idx)
                options = this
            }
        }
    }

    fun increaseQuantity(goodsOption: GoodsOptions) {
        val newList = options.map { op ->
            if (op.id == goodsOption.id) {
                when {
                    // Quantity is capped at 10: 9 becomes 10, and 10 stays 10.
                    op.quantity < 10 -> op.copy(quantity = op.quantity + 1)
                    else -> op
                }
            } else op
        }
        options = newList
    }

    fun decreaseQuantity(goodsOption: GoodsOptions) {
        val newList = options.map { op ->
            if (op.id == goodsOption.id) {
                when {
                    // Quantity never drops below 1: 2 becomes 1, and 1 stays 1.
                    op.quantity > 1 -> op.copy(quantity = op.quantity - 1)
                    else -> op
                }
            } else op
        }
        options = newList
    }

    fun observeScrap() {
        viewModelScope.launch {
            launch {
                activityViewModel?.run {
                    eventBus.events
                        .filterIsInstance<UiEvent.ScrapEvent>()
                        .collectLatest { event ->
                            if (event.scrapInfo.scrapType == ContentKind.GENERAL_PRODUCT) {
                                // Only a scrap event for the goods on this screen applies; only
                                // isScrap is replaced, and a null requesterRelationInfo stays
                                // null.
                                if (goods != null && event.scrapInfo.id == goods?.id) {
                                    goods = goods?.copy(
                                        requesterRelationInfo = goods?.requesterRelationInfo?.copy(isScrap = event.scrapInfo.isScrap))
                                }
                            }
                        }
                }

            }
        }
    }
}
