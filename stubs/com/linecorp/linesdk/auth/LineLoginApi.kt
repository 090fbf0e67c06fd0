// Stands for the LINE SDK's login API (com.linecorp.linesdk:linesdk, not served). Sign-in service: the login
// intent opens LineAuthenticationActivity, which ends at once with RESULT_CANCELED, and every result reads as
// a cancelled login.
package com.linecorp.linesdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineIdToken
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.Scope

class LineAuthenticationParams private constructor(val scopes: List<Scope>) {
    class Builder {
        private var scopes: List<Scope> = emptyList()
        fun scopes(scopes: List<Scope>): Builder = apply { this.scopes = scopes }
        fun build(): LineAuthenticationParams = LineAuthenticationParams(scopes)
    }
}

class LineLoginResult(
    val responseCode: LineApiResponseCode,
    val lineProfile: LineProfile? = null,
    val lineIdToken: LineIdToken? = null,
    val lineCredential: LineCredential? = null
)

object LineLoginApi {
    @JvmStatic
    fun getLoginIntent(context: Context, channelId: String, params: LineAuthenticationParams): Intent =
        Intent(context, LineAuthenticationActivity::class.java)
            .putExtra("channelId", channelId)
            .putExtra("scopes", params.scopes.map { it.code }.toTypedArray())

    /** No LINE service is reachable here, so each login ends cancelled. */
    @JvmStatic
    fun getLoginResultFromIntent(intent: Intent?): LineLoginResult = LineLoginResult(LineApiResponseCode.CANCEL)
}

/** The screen the login intent opens: it closes at once, cancelled. */
class LineAuthenticationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}
