/*
 * Sets the Authorization, Accept and Accept-Language headers on each request before passing it
 * down the OkHttp chain.
 */
package app.di

import android.util.Base64
import com.welroza.mybeautip.util.SessionManager
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

class AuthInterceptor : Interceptor {
    private val clientSecret = "YOUR_CLIENT_SECRET"
    /**
     * Basic credentials are the client id and secret joined by a colon, then Base64-encoded with
     * NO_WRAP so no newline lands inside the header value.
     */
    private val authHeader =
        "Basic " + Base64.encodeToString("YOUR_CLIENT_ID:$clientSecret".toByteArray(), Base64.NO_WRAP)

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // 토큰 발급 요청은 항상 클라이언트 Basic 인증을 사용
        val authValue: String =
            if (original.url.toString().contains("api/1/token")) {
                authHeader
            } else {
                // With no stored session value, the request falls back to the same client Basic
                // credentials.
                SessionManager.authValue ?: authHeader
            }

        val request = original.newBuilder()
            .header("Authorization", authValue)
            .header("Accept", "application/json")
            .header("Accept-Language", Locale.getDefault().language)
            .build()

        return chain.proceed(request)
    }
}
