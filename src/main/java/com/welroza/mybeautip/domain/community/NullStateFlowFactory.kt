/*
 * Supplies a fresh untyped state flow starting at null on each call.
 */
package com.welroza.mybeautip.domain.community

import kotlinx.coroutines.flow.MutableStateFlow

object NullStateFlowFactory : () -> MutableStateFlow<Any?> {
    override fun invoke(): MutableStateFlow<Any?> = MutableStateFlow(null)
}
