package com.welroza.mybeautip.domain.feed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Creates a new unbuffered MutableSharedFlow; emits with no collectors are dropped.
 */
object UiEventFlowFactory : () -> MutableSharedFlow<Any?> {
    override fun invoke() = MutableSharedFlow<Any?>()
}
