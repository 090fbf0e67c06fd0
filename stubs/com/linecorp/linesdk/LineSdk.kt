// Stands for the LINE SDK (com.linecorp.linesdk:linesdk, not served): the data classes the login code reads.
// Sign-in service: the stand-in never signs anyone in (see auth/LineLoginApi.kt).
package com.linecorp.linesdk

import android.net.Uri

/** The permissions a login asks for. */
class Scope private constructor(val code: String) {
    companion object {
        @JvmField val PROFILE = Scope("profile")
        @JvmField val OPENID_CONNECT = Scope("openid")
        @JvmField val OC_EMAIL = Scope("email")
    }
}

enum class LineApiResponseCode { SUCCESS, CANCEL }

class LineAccessToken(val tokenString: String)

class LineCredential(val accessToken: LineAccessToken)

class LineProfile(val userId: String, val displayName: String, val pictureUrl: Uri?)

class LineIdToken(val email: String?)

/** The answer of an API call: its code and, on success, its value. */
class LineApiResponse<R>(val responseCode: LineApiResponseCode, val responseData: R?) {
    val isSuccess: Boolean get() = responseCode == LineApiResponseCode.SUCCESS
}
