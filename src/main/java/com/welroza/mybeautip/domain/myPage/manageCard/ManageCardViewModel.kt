/*
 * Backs a card-billing management screen. Repository flows are collected in viewModelScope and
 * their results are stored in StateFlows for the UI, covering billing info, the password check
 * result, the payment request and the entered digits; the digit list is also published as
 * LiveData. Each repository call has an empty catch, so a failing flow leaves the current state as
 * it was. The selected billing id is shared state: loadActiveBilling or loadBilling set it, and
 * completeBilling and deleteCard read it, so one loader should emit before either of those runs.
 * Digit entry edits a single mutable list, and appendDigit, deleteDigit and clearPassword all
 * publish that list.
 */
package com.welroza.mybeautip.domain.myPage.manageCard

import address.search.BuildEnvironmentKt.isProduction
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.BillingRepository
import com.melvotra.sdk.data.sdk.IamPortRequest
import com.melvotra.sdk.data.sdk.PayMethod
import com.welroza.mybeautip.models.entity.Billing
import com.welroza.mybeautip.models.entity.BillingInfo
import com.welroza.mybeautip.models.entity.BillingPassword
import com.welroza.mybeautip.models.entity.BillingPasswordRequest
import com.welroza.mybeautip.models.entity.CreateBillingAuthRequest
import com.welroza.mybeautip.util.SessionManager
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Construction has side effects: the init block posts an empty digit list and starts collecting
 * the active billing at once.
 */
class ManageCardViewModel(
    private val repository: BillingRepository,
    application: Application
) : AndroidViewModel(application) {
    // Production and test PG codes for card billing
    private val pgCode =
        if (isProduction()) "html5_inicis.MOIjocbill" else "html5_inicis.INIBillTst"

    private val billingInfoFlow by lazy { MutableStateFlow<BillingInfo?>(null) }
    val billingInfoState = billingInfoFlow.asStateFlow()

    /**
     * Holds 0 until a loader emits, so calling completeBilling or deleteCard earlier sends 0 as
     * the id.
     */
    private val selectedBillingIdFlow by lazy { MutableStateFlow(0L) }
    private val selectedBillingIdState = selectedBillingIdFlow.asStateFlow()

    private val passwordFlow by lazy { MutableStateFlow<BillingPassword?>(null) }
    val passwordState = passwordFlow.asStateFlow()

    private val paymentRequestFlow by lazy { MutableStateFlow<IamPortRequest?>(null) }
    val paymentRequestState = paymentRequestFlow.asStateFlow()

    private val pendingLiveData by lazy { MutableLiveData<Any>() }

    val cardList by lazy { MutableLiveData<List<Int>>() }
    private val digits = mutableListOf<Int>()

    private val digitsFlow by lazy { MutableStateFlow<String?>(null) }
    val digitsState = digitsFlow.asStateFlow()

    init {
        cardList.postValue(listOf())
        loadActiveBilling()
    }

    /**
     * For billingId 42, merchant_uid becomes "mybeautip_billing_42". The amount is fixed at "0".
     * buyer_name falls back to username when userName is an empty string.
     */
    private fun buildPaymentRequest(billing: Billing): IamPortRequest {
        val request = IamPortRequest(
            pg = pgCode,
            pay_method = PayMethod.card.toString(),
            merchant_uid = "mybeautip_billing_${billing.billingId}",
            customer_uid = billing.customerId,
            name = "인증 결제",
            amount = "0",
            buyer_name = if (SessionManager.userName != "") SessionManager.userName else SessionManager.username
        )
        return request
    }

    /**
     * A null or empty session email is sent as "", so the request never receives a null email.
     */
    private fun createBillingAuthRequest(password: String): CreateBillingAuthRequest {
        return CreateBillingAuthRequest(
            SessionManager.username,
            if (SessionManager.email.isNullOrEmpty()) "" else SessionManager.email!!,
            password
        )
    }

    private fun loadActiveBilling() {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.billingListFlow
                .catch { }
                .collect { result ->
                    billingInfoFlow.value = result
                    // Records this billing's id as the one that later complete and delete calls
                    // act on.
                    selectedBillingIdFlow.value = result.billingId
                }
        }
    }

    fun checkPassword(password: String) {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.checkPassword(request = BillingPasswordRequest(password))
                .catch { }
                .collect { result ->
                    passwordFlow.value = result
                }
        }
    }

    fun loadBilling() {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.registerBillingFlow
                .catch { }
                .collect { result ->
                    paymentRequestFlow.value = buildPaymentRequest(result)
                    // Replaces the selected id with the newly registered billing, so
                    // completeBilling confirms that billing and not the earlier active one.
                    selectedBillingIdFlow.value = result.billingId
                }
        }
    }

    fun requestBillingAuth(password: String) {
        viewModelScope.launch(EmptyCoroutineContext) {
            // collect() with no body runs the request and discards its result, so no state here
            // changes.
            repository.createBillingAuth(createBillingAuthRequest(password))
                .catch { }
                .collect()
        }
    }

    fun updateBillingPassword(password: String) {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.updatePassword(password = password)
                .catch { }
                .collect()
        }
    }

    /**
     * Appending 3 to [1, 2] posts that same list object to cardList and sets digitsState to "123".
     */
    fun appendDigit(digit: Int) {
        digits.add(digit)
        cardList.postValue(digits)
        digitsFlow.value = digits.joinToString("")
    }

    fun clearPassword() {
        digits.clear()
        cardList.postValue(digits)
        // Both values go back to null, so observers see "nothing entered, nothing checked" rather
        // than an empty string.
        digitsFlow.value = null
        passwordFlow.value = null
    }

    fun completeBilling() {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.completeBilling(selectedBillingIdState.value)
                .catch { }
                .collect { result ->
                    if (result != null) {
                        billingInfoFlow.value = result
                    }
                }
        }
    }

    fun deleteCard(onDeleted: () -> Unit = {}) {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.deleteCard(selectedBillingIdState.value)
                .catch { }
                .collect {
                    // Clears the payment request and billing info before onDeleted runs, so the
                    // callback sees the reset state.
                    paymentRequestFlow.value = null
                    resetBillingInfo()
                    onDeleted()
                }
        }
    }

    fun deleteDigit() {
        // Returns early when the LiveData holds an empty list, so removeLast is not reached on an
        // empty list by this path.
        if (cardList.value == listOf<Int>()) return
        digits.removeLast()
        cardList.postValue(digits)
        digitsFlow.value = digits.joinToString("")
    }

    private fun resetBillingInfo() {
        billingInfoFlow.value = null
    }
}
