/*
 * Builds a new MutableSharedFlow with default settings: no replay and no buffer.
 */
package com.welroza.mybeautip.domain.feed

import kotlinx.coroutines.flow.MutableSharedFlow

object ErrorEventFlowFactory : () -> MutableSharedFlow<Any?> {
    override fun invoke() = MutableSharedFlow<Any?>()
}
