/*
 * Suspend function object, passed to catchApiError, that emits an ApiErrorException's error field
 * as ErrorAction on eventFlow.
 */
package com.welroza.mybeautip.domain.community

import app.query.ApiErrorException

internal class ResultMapperSuspend(
    private val viewModel: CommunityViewModel
) : suspend (ApiErrorException) -> Unit {
    override suspend operator fun invoke(error: ApiErrorException) {
        viewModel.eventFlow.emit(CommunityViewModel.Action.ErrorAction(error.error))
    }
}
