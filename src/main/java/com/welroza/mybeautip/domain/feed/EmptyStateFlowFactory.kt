/*
 * Creates a nullable state flow starting at null, typed with an out projection.
 */
package com.welroza.mybeautip.domain.feed

import kotlinx.coroutines.flow.MutableStateFlow

object EmptyStateFlowFactory : () -> MutableStateFlow<out Any?> {
    override fun invoke() = MutableStateFlow<Any?>(null)
}
