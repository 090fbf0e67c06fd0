/*
 * Pairs a result with a callback that takes the cancellation cause, with value-based equality over
 * both fields.
 */
package kotlinx.coroutines

internal class CompletedWithCancellation(
    @JvmField val result: Any?,
    @JvmField val onCancellation: ((cause: Throwable?) -> Unit)
) {
    /**
     * Two wrappers match only when the results are equal and the callbacks compare equal, which
     * for lambdas is usually identity.
     */
    override fun equals(other: Any?) =
        other is CompletedWithCancellation && result == other.result && onCancellation == other.onCancellation
    override fun hashCode(): Int = result.hashCode() * 31 + onCancellation.hashCode()
    override fun toString(): String = "CompletedWithCancellation(result=$result, onCancellation=$onCancellation)"
}
