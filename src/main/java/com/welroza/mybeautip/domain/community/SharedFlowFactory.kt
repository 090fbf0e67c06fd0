/*
 * Supplies a new unbuffered, non-replaying shared flow on each call.
 */
package com.welroza.mybeautip.domain.community

import kotlinx.coroutines.flow.MutableSharedFlow

object SharedFlowFactory : () -> MutableSharedFlow<Any> {
    override fun invoke(): MutableSharedFlow<Any> = MutableSharedFlow()
}
