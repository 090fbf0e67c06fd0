/*
 * Text-change callback that writes each new input string into the shared state.
 */
package app.feed.detail

import androidx.compose.runtime.MutableState

class TextChangeHandler(
    private val state: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        state.value = text
    }
}
