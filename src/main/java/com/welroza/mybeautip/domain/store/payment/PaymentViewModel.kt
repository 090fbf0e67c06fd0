/*
 * Backs the payment screen: it holds the cart, delivery address, purchase quantity and a list of
 * selected ids, and turns them into order requests sent through OrderRepository. Repository calls
 * run in viewModelScope, and their results come back as PaymentAction values on the events flow,
 * with API errors turned into ErrorAction by catchApiError. A card billing order from
 * updateCarrierMessage needs the cart and address set first, because the request builders read
 * them with non-null assertions.
 */
package com.welroza.mybeautip.domain.store.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.models.entity.BillingPasswordRequest
import com.welroza.mybeautip.models.entity.BillingPassword
import com.welroza.mybeautip.models.entity.Cart
import com.welroza.mybeautip.models.entity.DeliveryAddress
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsOptions
import com.welroza.mybeautip.models.entity.OrderComplete
import com.welroza.mybeautip.models.entity.OrderProduct
import com.welroza.mybeautip.models.entity.OrderRequest
import com.welroza.mybeautip.models.entity.Orderer
import com.welroza.mybeautip.models.entity.Payment
import com.welroza.mybeautip.models.entity.Purchase
import com.welroza.mybeautip.models.entity.Recipient
import com.welroza.mybeautip.models.entity.RegacyOrderRequest
import com.welroza.mybeautip.models.entity.RoadAddressInfo
import com.welroza.mybeautip.util.catchApiError
import app.commerce.OrderRepository
import address.search.BuildEnvironmentKt.isProduction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentViewModel(private val repository: OrderRepository)
    : ViewModel() {
    private val paymentMethod = if (isProduction()) "html5_inicis.MERCHANT_ID" else "html5_inicis"

    private val eventFlow by lazy { MutableSharedFlow<PaymentAction>() }
    /**
     * The shared flow has no replay, so an event emitted while nothing is collecting is dropped;
     * the screen must subscribe before it triggers the calls below.
     */
    val events = eventFlow.asSharedFlow()

    private val cartLiveData = MutableLiveData<Cart>()
    private val addressLiveData = MutableLiveData<RoadAddressInfo>()
    /**
     * Holds the purchase quantity, starting at 1; buildPurchase reads it with a non-null
     * assertion.
     */
    private val quantityStateFlow by lazy { MutableStateFlow<Int?>(1) }
    private val quantityFlow = quantityStateFlow.asStateFlow()
    private var selectedIds = mutableListOf<Int>()
    val selectedIdsLiveData by lazy { MutableLiveData<List<Int>>() }

    init {
        // Publishes the empty list at creation, so observers get a first value before any id is
        // added.
        selectedIdsLiveData.postValue(selectedIds)
    }

    private fun RoadAddressInfo.toDeliveryAddress() = DeliveryAddress(
            id = id,
            recipient = "${recipient}",
            phone = "${phone}",
            zipNo = "${zipNo}",
            roadAddrPart1 = "${roadAddrPart1}",
            roadAddrPart2 = "${roadAddrPart2}",
            carrierMessage = carrierMessage)

    /**
     * Builds a card or phone billing request from the cart totals and the address. The payment
     * amount is price plus shipping: priceAmount 30000 and shippingAmount 3000 give 33000. The
     * purchase list holds the single entry from buildPurchase.
     */
    private fun buildRegacyRequest(
        isCard: Boolean,
        cart: Cart,
        info: RoadAddressInfo,
    ) = RegacyOrderRequest(
        cart.priceAmount,
        cart.discountAmount,
        cart.shippingAmount,
        0,
        info.phone,
        info.toDeliveryAddress(),
        Payment(cart.priceAmount + cart.shippingAmount, if (isCard) "card" else "phone"),
        listOf(buildPurchase()))

    /**
     * Reads only the first item of the first delivery of the first store, so the cart must hold at
     * least one of each; it throws if the cart or the quantity is null.
     */
    private fun buildPurchase() = Purchase(
        goodsNo = cartLiveData.value!!.stores[0].deliveries[0].items[0].goods.goodsNo,
        goodsPrice = cartLiveData.value!!.priceAmount,
        quantity = quantityStateFlow.value!!)

    fun addSelectedId(targetId: Int) {
        selectedIds.add(targetId)
        selectedIdsLiveData.postValue(selectedIds)
    }

    fun clearSelectedIds() {
        selectedIds.clear()
        selectedIdsLiveData.postValue(selectedIds)
    }

    fun completeOrder(orderComplete: OrderComplete) {
        viewModelScope.launch {
            // Only failures produce an event; the empty collect runs the flow, and a successful
            // completion emits nothing.
            repository.completeOrder(orderComplete).catchApiError {
                eventFlow.emit(PaymentAction.ErrorAction(it.error))
            }.collect()
        }
    }

    fun decreaseQuantity() {
        val value = quantityStateFlow.value

        value?.let {
            // Keeps the quantity at 1 or more: 3 becomes 2, 2 becomes 1, and 1 stays 1; a null
            // quantity is left unchanged.
            if (it != 1) quantityStateFlow.value = value - 1
        }
    }

    fun deselectAll() {
        // removeLast() throws on an empty list
        if (selectedIdsLiveData.value == emptyList<Int>()) return
        // Each call drops the most recently added id, so ids leave in the reverse order of
        // addSelectedId.
        selectedIds.removeLast()
        selectedIdsLiveData.postValue(selectedIds)
    }

    fun refreshOrderStatus(orderId: Long, orderType: Int) {
        viewModelScope.launch {
            // API errors emit an ErrorAction; success emits the delivery fee.
            repository.getDeliveryFee(orderId, orderType).catchApiError {
                eventFlow.emit(PaymentAction.ErrorAction(it.error))
            }.collectLatest {
                eventFlow.emit(PaymentAction.GetDeliveryFee(it.deliveryFee))
            }
        }
    }

    fun increaseQuantity() {
        val value = quantityStateFlow.value

        // A null quantity stays null; otherwise the value rises by one with no upper bound.
        quantityStateFlow.value = value?.plus(1)
    }

    fun setAddress(info: RoadAddressInfo) {
        addressLiveData.value = info
    }

    fun loadDepositInfo() {
        viewModelScope.launch {
            // API errors emit an ErrorAction; only a successful load emits GetDepositInfo.
            repository.getDepositInfo().catchApiError {
                eventFlow.emit(PaymentAction.ErrorAction(it.error))
            }.collectLatest {
                eventFlow.emit(PaymentAction.GetDepositInfo(it))
            }
        }
    }

    suspend fun requestBillingPassword(password: String): BillingPassword? =
    withContext(viewModelScope.coroutineContext) {
        repository.verifyBillingPassword(
            BillingPasswordRequest(
                password
            )
        )
    }

    fun setAgreementChecked(checked: Boolean) {
        viewModelScope.launch {
            // Sends the checkbox state as a CheckPassword event; it is launched because emit
            // suspends.
            eventFlow.emit(PaymentAction.CheckPassword(checked))
        }
    }

    fun updateCarrierMessage(carrierMessage: String) {
        viewModelScope.launch {
            // Writes the message into the stored address object before the request is built, so
            // the request carries it; this throws if no address was set.
            addressLiveData.value!!.carrierMessage = carrierMessage

            val cart = cartLiveData.value!!

            buildRegacyRequest(
                isCard = true,
                cart = cart,
                info = addressLiveData.value!!,
            ).also {
                // On failure this emits ErrorAction and then GetBillingOrder(false); each value
                // the flow emits yields GetBillingOrder(true).
                repository.createBillingOrder(it).catchApiError {
                    eventFlow.emit(PaymentAction.ErrorAction(it.error))
                    eventFlow.emit(PaymentAction.GetBillingOrder(false))
                }.collect {
                    eventFlow.emit(PaymentAction.GetBillingOrder(true))
                }
            }
        }
    }

    fun createOrder(goods: Goods,
                    goodsOptions: List<GoodsOptions>,
                    orderer: Orderer,
                    recipient: Recipient
    ) {
        viewModelScope.launch {
            // Sums fixed and sale prices weighted by quantity. For example, one option with fixed
            // 10000, sale 8000 and quantity 2 gives totals of 20000 and 16000, a discount of 4000
            // and an amount of 18500.
            goodsOptions.fold(0, { fixedPrice, options -> fixedPrice + options.fixedPrice * options.quantity }).also { totalFixedPrice ->
                goodsOptions.fold(0, { salePrice, options -> salePrice + options.salePrice * options.quantity }).also { totalSalePrice ->

                    OrderRequest(
                        "TH",
                        2500,
                        totalFixedPrice - totalSalePrice,
                        goodsOptions.map { OrderProduct(it.discountPrice, it.fixedPrice, it.id, it.quantity, it.salePrice) },
                        "GROUP_BUYING",
                        orderer,
                        recipient,
                        2500 + totalSalePrice, // 택배비 2500원 포함
                        totalSalePrice).also { request ->

                        repository.createOrder(request).catchApiError {
                            eventFlow.emit(PaymentAction.ErrorAction(it.error))
                        }.collect {
                            // A created order emits Reset rather than any result data.
                            eventFlow.emit(PaymentAction.Reset)
                        }
                    }
                }
            }
        }
    }
}
