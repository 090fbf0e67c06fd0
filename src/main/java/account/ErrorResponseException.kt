/*
 * Unchecked exception carrying a parsed ErrorResponse from a failed request.
 */
package account

import com.welroza.mybeautip.models.entity.ErrorResponse

class ErrorResponseException(val errorResponse: ErrorResponse) : RuntimeException()
