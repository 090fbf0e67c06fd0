/*
 * Wraps the Throwable a coroutine completed with, plus a one-shot atomic flag recording that the
 * exception has been handled.
 */
package kotlinx.coroutines

import kotlinx.atomicfu.atomic

internal open class CompletedExceptionally(
    @JvmField val cause: Throwable,
    handled: Boolean = false
) {
    private val _handled = atomic(if (handled) 1 else 0)
    public val isHandled: Boolean get() = _handled.value != 0

    /**
     * Atomic 0 to 1 swap: only the first caller gets true, and every later call returns false.
     */
    public fun makeHandled(): Boolean = _handled.compareAndSet(0, 1)

    override fun toString(): String = "${classSimpleName(this)}[$cause]"
}
