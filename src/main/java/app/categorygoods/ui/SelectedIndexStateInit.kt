/*
 * Starts the selected index at -1, which no page has, so the first page gets logged.
 */
package app.categorygoods.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object SelectedIndexStateInit : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(-1)
    }

}
