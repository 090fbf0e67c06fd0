/*
 * Immutable record of a cancellable continuation's stored result, together with the cancellation
 * callbacks and any cause tied to it.
 */
package kotlinx.coroutines

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable?) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * True exactly when a cancellation cause has been recorded.
     */
    public val isCancelled: Boolean get() = cancelCause != null

    // Invokes whichever cancellation callbacks are present on the given continuation
    fun callHandlers(continuation: CancellableContinuationImpl<*>, cause: Throwable) {
        // The cancel handler runs before onCancellation; a null callback is skipped.
        cancelHandler?.let { continuation.callCancelHandler(it, cause) }
        onCancellation?.let { continuation.callOnCancellation(it, cause) }
    }
}
