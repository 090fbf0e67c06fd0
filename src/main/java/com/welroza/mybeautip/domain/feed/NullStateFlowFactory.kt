package com.welroza.mybeautip.domain.feed

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates a fresh MutableStateFlow of nullable values starting at null.
 */
object NullStateFlowFactory : () -> MutableStateFlow<Any?> {
    override fun invoke() = MutableStateFlow<Any?>(null)
}
