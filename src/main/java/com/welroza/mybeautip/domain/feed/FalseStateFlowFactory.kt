/*
 * Creates a new MutableStateFlow of Boolean whose initial value is false.
 */
package com.welroza.mybeautip.domain.feed

import kotlinx.coroutines.flow.MutableStateFlow

object FalseStateFlowFactory : () -> MutableStateFlow<Boolean> {
    override fun invoke() = MutableStateFlow(false)
}
