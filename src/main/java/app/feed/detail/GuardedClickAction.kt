/*
 * Sets state to true on invoke, only when canClick returns true at that moment; otherwise the
 * state is left unchanged.
 */
package app.feed.detail

import androidx.compose.runtime.MutableState

class GuardedClickAction(
    private val canClick: () -> Boolean,
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        if (canClick()) {
            state.value = true
        }
    }
}
