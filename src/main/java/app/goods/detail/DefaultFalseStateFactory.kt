/*
 * Creates a fresh MutableState set to false on each call, used as a rememberSaveable initializer.
 */
package app.goods.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object DefaultFalseStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
