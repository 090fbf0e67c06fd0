/*
 * Runs a click handler and sets the shared checked state to true only when the handler returns
 * true; otherwise the state is left as it was.
 */
package app.oblerex

import androidx.compose.runtime.MutableState

class CheckedClickAction(
    private val onClick: () -> Boolean,
    private val isChecked: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (onClick()) {
            isChecked.value = true
        }
    }
}
