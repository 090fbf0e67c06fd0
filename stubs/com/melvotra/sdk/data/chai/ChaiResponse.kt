// Stands for the Chai response classes of the bundled Iamport payment SDK (com.melvotra.sdk.data.chai.response,
// not in the tree). Named by the SDK's Retrofit interfaces (IamportApi, ChaiApi); nothing reads their fields.
package com.melvotra.sdk.data.chai.response

class Prepare

class Approve

class Users

class ChaiPayment

class ChaiPaymentSubscription

/** A Chai payment's state, sent as the `status` query of the approve calls. */
enum class ChaiPaymentStatus {
    waiting, prepared, approved, user_canceled, canceled, failed, timeout, confirmed, partial_confirmed, inactive, churn
}
