package com.welroza.mybeautip.util

import address.search.GsonProvider
import app.query.ApiErrorException
import com.welroza.mybeautip.models.entity.ErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The body of a successful response (null when it has none). Any other response throws an
 * ApiErrorException with the error body; a body without an error code gets the HTTP code
 * instead, e.g. "401".
 */
fun <T> Response<T>.throwOnErrorResponse(): T? {
    if (isSuccessful) return body()
    val error = errorBody().parseErrorResponseOrDefault()
    throw ApiErrorException(if (error.error == null) error.copy(error = code().toString()) else error)
}

@JvmName("throwOnErrorResponseOf")
fun <T> throwOnErrorResponse(response: Response<T>): T? = response.throwOnErrorResponse()

/**
 * Reads a snake_case error body such as {"error": "...", "error_description": "..."}. A missing
 * or unreadable body gives an empty ErrorResponse.
 */
fun ResponseBody?.parseErrorResponseOrDefault(): ErrorResponse = try {
    this?.string()?.let { GsonProvider.gsonSnakeCase.fromJson(it, ErrorResponse::class.java) } ?: ErrorResponse()
} catch (e: Exception) {
    ErrorResponse()
}

@JvmName("parseErrorResponseOrDefaultOf")
fun parseErrorResponseOrDefault(body: ResponseBody?): ErrorResponse = body.parseErrorResponseOrDefault()

/**
 * Hands any failure of the flow to action as an ApiErrorException, then completes. A failure that
 * is not an API error (no connection, a timeout, ...) comes with no error code and its message as
 * the description.
 */
fun <T> Flow<T>.catchApiError(action: suspend (ApiErrorException) -> Unit): Flow<T> = catch { e ->
    action(e as? ApiErrorException ?: ApiErrorException(ErrorResponse(errorDescription = e.message)))
}

@JvmName("catchApiErrorOf")
fun <T> catchApiError(flow: Flow<T>, action: suspend (ApiErrorException) -> Unit): Flow<T> = flow.catchApiError(action)
