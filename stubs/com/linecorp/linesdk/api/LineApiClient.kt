// Stands for the LINE SDK's API client (com.linecorp.linesdk:linesdk, not served). Sign-in service: nobody is
// signed in to LINE here, so a logout has nothing to end and answers SUCCESS.
package com.linecorp.linesdk.api

import android.content.Context
import com.linecorp.linesdk.LineApiResponse
import com.linecorp.linesdk.LineApiResponseCode

class LineApiClient internal constructor(val channelId: String) {
    fun logout(): LineApiResponse<*> = LineApiResponse<Any>(LineApiResponseCode.SUCCESS, null)
}

class LineApiClientBuilder(context: Context, private val channelId: String) {
    fun build(): LineApiClient = LineApiClient(channelId)
}
