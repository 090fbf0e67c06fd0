/*
 * When a request carries an UploadCallback tag, this network interceptor wraps the request body in
 * a ProgressRequestBody that reports to that callback. Untagged requests pass through unchanged.
 */
package app.di

import app.drabero.ProgressRequestBody
import app.drabero.UploadCallback
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ProgressInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val listener = request.tag(UploadCallback::class.java)
        return listener?.let {
            val originalRequest = attachProgressListener(request, it)
            chain.proceed(originalRequest)
        } ?: chain.proceed(request)
    }

    private fun attachProgressListener(request: Request, listener: UploadCallback): Request {
        // A tagged request must carry a body, and the rebuilt request is always sent as a POST.
        return request.newBuilder()
            .post(ProgressRequestBody(request.body!!, listener))
            .build()
    }
}
