/*
 * Wraps a no-argument callback so each invocation runs it and returns Unit.
 */
package app.following

class DelegatingAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action().let {}
}
