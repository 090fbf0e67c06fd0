/*
 * Clears the current focus, then requests it for the given requester; in reverse order the clear
 * would undo the request.
 */
package app.feed.detail

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

internal class ClearFocusAction(
    private val manager: FocusManager,
    private val requester: FocusRequester
) : () -> Unit {

    override fun invoke() {
        manager.clearFocus()
        requester.requestFocus()
    }
}
