/*
 * Produces an action that sets state to true only when isEnabled returns true at call time.
 */
package app.feed.detail

import androidx.compose.runtime.MutableState

fun ToggleStateAction(
    isEnabled: () -> Boolean,
    state: MutableState<Boolean>
): () -> Unit = {
    if (isEnabled()) {
        state.value = true
    }
}
