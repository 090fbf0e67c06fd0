/*
 * Each call creates a new Compose Boolean state that starts as false.
 */
package app.feed.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object MutableStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
