/*
 * Creates Compose state for a selected index, starting at -1, which matches no page.
 */
package app.feed.filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SelectedIndexState : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(-1)
}
