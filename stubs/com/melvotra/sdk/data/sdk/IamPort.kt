// Stands for the payment request/response data of the bundled Iamport payment SDK (com.melvotra.sdk.data.sdk,
// not in the tree). Plain data, only the fields the app uses.
package com.melvotra.sdk.data.sdk

/** What the app asks the payment screen to charge (or, with customer_uid, to register as a billing card). */
data class IamPortRequest(
    val pg: String,
    val pay_method: String,
    val merchant_uid: String,
    val name: String? = null,
    val amount: String,
    val customer_uid: String? = null,
    val buyer_name: String? = null
)

/** The payment screen's answer. */
data class IamPortResponse(
    val imp_success: Boolean? = null,
    val success: Boolean? = null,
    val imp_uid: String? = null,
    val merchant_uid: String? = null,
    val error_msg: String? = null
)

/** Ways to pay; the app only registers cards. */
enum class PayMethod {
    card
}
