/*
 * Error handler that ignores API errors, for callers that need no reaction.
 */
package com.welroza.mybeautip.domain.feed

import app.query.ApiErrorException

class EmptyFlowAction : suspend (ApiErrorException) -> Unit {
    override suspend fun invoke(error: ApiErrorException) {
        // EMPTY
    }
}
