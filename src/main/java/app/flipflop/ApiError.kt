package app.flipflop

/** The error body of the SDK's servers: a code and its message. */
data class ApiError(val code: Int, val message: String?)
