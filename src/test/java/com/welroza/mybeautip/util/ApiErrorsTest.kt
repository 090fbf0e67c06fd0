/*
 * Covers throwOnErrorResponse both as an extension and as a plain function, for a success, a
 * parsed JSON error and an unparsable error body.
 */
package com.welroza.mybeautip.util

import app.query.ApiErrorException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import retrofit2.Response

/** Every repository turns an API response into its body or an ApiErrorException through throwOnErrorResponse. */
class ApiErrorsTest {

    /**
     * Builds a failed Retrofit response whose body is the given text labelled as JSON, whatever
     * the text actually contains.
     */
    private fun errorResponse(code: Int, json: String) =
        Response.error<String>(code, json.toResponseBody("application/json".toMediaType()))

    @Test
    fun successGivesTheBody() {
        assertEquals("ok", Response.success("ok").throwOnErrorResponse())
    }

    @Test
    fun errorBodyBecomesApiErrorException() {
        val response = errorResponse(400, """{"error":"duplicate_phone","error_description":"phone in use"}""")

        val thrown = assertThrows(ApiErrorException::class.java) { throwOnErrorResponse(response) }

        // The body's error and error_description keys land in the error and errorDescription
        // fields of the exception's error.
        assertEquals("duplicate_phone", thrown.error.error)
        assertEquals("phone in use", thrown.error.errorDescription)
    }

    @Test
    fun errorWithoutCodeCarriesTheHttpCode() {
        // When the body is not JSON, the exception still carries an error whose error field is the
        // status code as text, so 401 gives "401".
        val thrown = assertThrows(ApiErrorException::class.java) { errorResponse(401, "not json").throwOnErrorResponse() }

        assertEquals("401", thrown.error.error)
    }
}
