/*
 * Click action that sets the given Boolean state to true on every call.
 */
package app.feed.filter

import androidx.compose.runtime.MutableState

class SetStateTrueAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
