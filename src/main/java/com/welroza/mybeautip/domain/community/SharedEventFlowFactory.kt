/*
 * Supplies a new shared flow per call, and values emitted before anyone subscribes are lost.
 */
package com.welroza.mybeautip.domain.community

import kotlinx.coroutines.flow.MutableSharedFlow

object SharedEventFlowFactory : () -> MutableSharedFlow<Any> {
    override fun invoke(): MutableSharedFlow<Any> = MutableSharedFlow()
}
