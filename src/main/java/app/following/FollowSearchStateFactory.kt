/*
 * Creates the mutable text state for the search field, starting empty.
 */
package app.following

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object FollowSearchStateFactory : () -> MutableState<String> {
    override fun invoke() = mutableStateOf("")
}
