/*
 * Defines the closed set of payment actions: request actions that carry an optional payment SDK
 * request, plus results for deposit info, billing order, password check, errors and delivery fee,
 * and a singleton reset.
 */
package com.welroza.mybeautip.domain.store.payment

import com.melvotra.sdk.data.sdk.IamPortRequest
import com.welroza.mybeautip.models.entity.DepositInfo
import com.welroza.mybeautip.models.entity.ErrorResponse

sealed class PaymentAction {
    sealed class PaymentRequestAction() : PaymentAction() {
        abstract val request: IamPortRequest?
    }
    data class GetDepositInfo(val info: DepositInfo): PaymentAction()
    data class GetBillingOrder(val isBilling: Boolean): PaymentAction()
    data class CheckPassword(val checkPassword: Boolean): PaymentAction()
    data class ErrorAction(val error: ErrorResponse): PaymentAction()
    data class GetDeliveryFee(val deliveryFee: Int): PaymentAction()
    object Reset: PaymentAction()
}
