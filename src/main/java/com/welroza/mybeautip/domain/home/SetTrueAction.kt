/*
 * A callback that sets the given Compose Boolean state to true when called.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.runtime.MutableState

class SetTrueAction(private val state: MutableState<Boolean>) : () -> Unit{
    override fun invoke() {
        state.value = true
    }
}
