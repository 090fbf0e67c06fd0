/*
 * Forwards each changed text string, unchanged, to the wrapped handler.
 */
package app.oblerex

internal class TextChangeHandler(private val handler: (String) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        handler.invoke(text)
    }
}
