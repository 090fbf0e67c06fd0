/*
 * Reacts to focus changes: when the field gains focus while the condition is false, it clears
 * focus again from a coroutine on the given scope, so the field cannot stay focused.
 */
package app.feed.detail

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusLossHandler(
    private val condition: () -> Boolean,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused && !condition()) {
            scope.launch { focusManager.clearFocus() }
        }
    }
}
