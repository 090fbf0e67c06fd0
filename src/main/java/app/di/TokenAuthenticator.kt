/*
 * OkHttp calls authenticate after a failed response to obtain a retry request. The stored refresh
 * token is exchanged for new tokens through TokenService, blocking the OkHttp thread with
 * runBlocking, and the original request is retried with the new bearer token. If the refresh
 * fails, the session is logged out and a client token is fetched, so the request retries as a
 * guest. Returning null at any point stops retrying and hands the failed response back to the
 * caller.
 */
package app.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.welroza.mybeautip.api.TokenService
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.parseErrorResponseOrDefault
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
    private val tokenService: TokenService
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // Only a 401 leads to a refresh; any other code ends authentication.
        if (response.code != 401) {
            return null
        }

        // Without a refresh token there is nothing to exchange, so the 401 is returned as is.
        val token = SessionManager.getRefreshToken() ?: return null

        return runBlocking {
            val authResponse = tokenService.refreshAuth(
                "refresh_token",
                "YOUR_CLIENT_ID",
                token
            )

            if (authResponse.isSuccessful) {
                FirebaseCrashlytics.getInstance().log("TokenAuthenticator refreshAuth success")
                val tokenResponse = authResponse.body()
                // Tokens are saved and the request is retried only when a last social login is
                // recorded and the body parsed; otherwise the result is null.
                if (SessionManager
                        .lastSocial != null && tokenResponse != null
                ) {
                    SessionManager.saveToken(tokenResponse)
                    val request = response.request
                    request.newBuilder()
                        .removeHeader("Authorization")
                        .header("Authorization", "bearer ${tokenResponse.accessToken}")
                        .build()
                } else {
                    null
                }

            } else {
                FirebaseCrashlytics.getInstance().log("TokenAuthenticator refreshAuth fail")

                // An access_denied error additionally shows the toastExiledMember message before
                // logout.
                if (authResponse.errorBody().parseErrorResponseOrDefault().error == "access_denied") {
                    showToastResource(R.string.toastExiledMember)
                }

                // Logout happens on every refresh failure, before the client token is requested.
                SessionManager.forceLogout()

                FirebaseCrashlytics.getInstance().log("TokenAuthenticator authClient")
                val clientAuthResponse = tokenService.authClient("client")
                val clientResponse = clientAuthResponse.body()

                if (clientAuthResponse.isSuccessful &&
                    clientResponse != null
                ) {
                    FirebaseCrashlytics.getInstance().log("TokenAuthenticator loginGuest")

                    SessionManager.logoutWithToken(clientResponse)
                    // Retries the original request with the client token as bearer.
                    response.request.newBuilder()
                        .removeHeader("Authorization")
                        .header("Authorization", "bearer ${clientResponse.accessToken}")
                        .build()
                } else {
                    null
                }
            }
        }
    }
}
