/*
 * Sets the flag to true only when the condition holds at call time, and never resets it to false.
 */
package app.feed.detail

import androidx.compose.runtime.MutableState

class SetStateOnTrueAction(
    private val condition: () -> Boolean,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (condition()) {
            state.value = true
        }
    }
}
