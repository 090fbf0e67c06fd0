/*
 * Supplies a fresh Boolean state flow starting at false on each call.
 */
package com.welroza.mybeautip.domain.community

import kotlinx.coroutines.flow.MutableStateFlow

object FalseStateFlowFactory : () -> MutableStateFlow<Boolean> {
    override fun invoke(): MutableStateFlow<Boolean> = MutableStateFlow(false)
}
