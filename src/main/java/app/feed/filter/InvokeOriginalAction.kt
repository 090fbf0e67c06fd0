/*
 * Wraps a no-argument lambda in a class and calls it unchanged on invoke.
 */
package app.feed.filter

internal class InvokeOriginalAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
