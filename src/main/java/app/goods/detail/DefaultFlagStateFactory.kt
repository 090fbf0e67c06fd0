/*
 * Creates a new Compose boolean state starting at false on every invocation.
 */
package app.goods.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object DefaultFlagStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
