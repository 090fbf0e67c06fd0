/*
 * Holds either a success value or a failing exception, with factories that turn a thrown exception
 * or a null value into a Failure.
 */
package com.welroza.flipflop

sealed class FFResult<out V, out E: Exception> {
    data class Success<V>(val value: V): FFResult<V, Nothing>()
    data class Failure<E: Exception>(val error: E): FFResult<Nothing, E>()

    /**
     * of(f) catches only Exception, so an Error still propagates; of(v) returns a Failure built by
     * fail() when v is null, and fail() gives a plain Exception by default.
     */
    companion object {
        inline fun <V> of(f: () -> V): FFResult<V, Exception> =
            try { success(f()) } catch (e: Exception) { error(e) }

        inline fun <V> of(v: V?, fail: () -> Exception = { Exception() }): FFResult<V, Exception> =
            if (v != null) success(v) ?: error(fail()) else error(fail())

        fun <E: Exception> error(ex: E): Failure<E> = Failure(ex)

        fun <V> success(v: V): Success<V> = Success(v)
    }

    val isSuccess: Boolean
        get() = this is Success

    val isFailure: Boolean
        get() = this is Failure
}
