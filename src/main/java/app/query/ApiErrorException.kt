package app.query

import com.welroza.mybeautip.models.entity.ErrorResponse

/**
 * A failed API call, carrying the error body the server sent. The message is its description,
 * or its error code when there is none.
 */
class ApiErrorException(val error: ErrorResponse) : Exception(error.errorDescription ?: error.error)
