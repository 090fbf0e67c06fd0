package com.welroza.mybeautip.domain.community.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * The handler neither rethrows nor emits, whatever the cause.
 */
class CatchHandler {
    // Errors from the upstream flow are ignored.
    suspend operator fun invoke(
        collector: FlowCollector<*>,
        cause: Throwable,
    ) {
    }
}
