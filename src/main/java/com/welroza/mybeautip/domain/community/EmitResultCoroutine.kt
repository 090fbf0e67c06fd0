package com.welroza.mybeautip.domain.community

import app.query.ApiErrorException

/**
 * Only the exception message reaches observers; other error details are dropped.
 */
suspend fun emitResultCoroutine(model: CommunityViewModel, error: ApiErrorException) {
    CommunityViewModel.getEventFlowOf(model).emit(CommunityViewModel.Action.ErrorAction(error.message))
}
