// Stands for the entry point of the bundled Iamport payment SDK (com.melvotra.sdk.domain.core.Iamport, not in
// the tree) and the payment servers behind it. Payment is billing and can't be had here: every payment answers
// unpaid (success = false) through the caller's callback, on the main thread once the call has returned, as the
// SDK answers when its payment screen closes. Only code among the tests may switch it to answer paid (answerPaid).
package com.melvotra.sdk.domain.core

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import com.melvotra.sdk.data.sdk.IamPortRequest
import com.melvotra.sdk.data.sdk.IamPortResponse

object Iamport {
    private var application: Application? = null
    private var fragment: Fragment? = null

    /** For tests only: answer paid instead of unpaid. */
    @JvmStatic
    var answerPaid = false

    @JvmStatic
    fun create(app: Application) {
        application = app
    }

    /** Binds the payment screen to the fragment that will ask for payments. */
    @JvmStatic
    fun init(fragment: Fragment) {
        this.fragment = fragment
    }

    @JvmStatic
    fun payment(
        userCode: String,
        iamPortRequest: IamPortRequest,
        paymentResultCallback: (IamPortResponse?) -> Unit
    ) {
        val paid = answerPaid
        Handler(Looper.getMainLooper()).post {
            paymentResultCallback(
                IamPortResponse(
                    imp_success = paid,
                    success = paid,
                    imp_uid = if (paid) "imp_${iamPortRequest.merchant_uid}" else null,
                    merchant_uid = iamPortRequest.merchant_uid,
                    error_msg = if (paid) null else "[$userCode] [payment] not paid"
                )
            )
        }
    }

    /** Closes the payment screen. */
    @JvmStatic
    fun close() {
        fragment = null
    }
}
