/*
 * Chains FFResult values: map and flatMap work on a Success and pass a Failure through unchanged,
 * while mapError and flatMapError work only on a Failure.
 */
package com.welroza.flipflop

/**
 * An exception thrown by transform becomes a Failure through an unchecked cast, so its type need
 * not be E; for example, Success(2).map { it * 3 } gives Success(6).
 */
@Suppress("UNCHECKED_CAST")
inline fun <V, U, E : Exception> FFResult<V, E>.map(transform: (V) -> U): FFResult<U, E> =
    try {
        when (this) {
            is FFResult.Success -> FFResult.Success(transform(value))
            is FFResult.Failure -> this
        }
    } catch (e: Exception) {
        FFResult.error(e) as FFResult<U, E>
    }

@Suppress("UNCHECKED_CAST")
inline fun <V, U, E : Exception> FFResult<V, E>.flatMap(transform: (V) -> FFResult<U, E>): FFResult<U, E> =
    try {
        when (this) {
            is FFResult.Success -> transform(value)
            is FFResult.Failure -> this
        }
    } catch (e: Exception) {
        FFResult.error(e) as FFResult<U, E>
    }

/**
 * Unlike map, this does not catch exceptions, so an exception thrown by transform propagates to
 * the caller.
 */
inline fun <V, E : Exception, E2 : Exception> FFResult<V, E>.mapError(transform: (E) -> E2): FFResult<V, E2> =
    when (this) {
        is FFResult.Success -> this
        is FFResult.Failure -> FFResult.Failure(transform(error))
    }

inline fun <V, E : Exception, E2 : Exception> FFResult<V, E>.flatMapError(transform: (E) -> FFResult<V, E2>): FFResult<V, E2> {
    return when (this) {
        is FFResult.Success -> this
        is FFResult.Failure -> transform(error)
    }
}
