/*
 * Sets the held Boolean state to true each time it is invoked, so composables that read that state
 * recompose.
 */
package app.order

import androidx.compose.runtime.MutableState

private class SetStateTrueAction(
    private val state: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        state.value = true
    }
}
