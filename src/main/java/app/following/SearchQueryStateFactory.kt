/*
 * A singleton function object that yields a new empty-string Compose state on each call.
 */
package app.following

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SearchQueryStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
