/*
 * Each call returns a new MutableState starting at -1, below every valid list index.
 */
package app.goods.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SelectedTabStateFactory : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(-1)
    }

}
