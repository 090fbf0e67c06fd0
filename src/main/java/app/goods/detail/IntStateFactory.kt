/*
 * Each call returns a new MutableState that starts at the constructor's initial value.
 */
package app.goods.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private class IntStateFactory(private val initial: Int) : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(initial)
    }

}
