package com.welroza.mybeautip.domain.community

import app.query.ApiErrorException

/**
 * The error body reaches observers as an error action.
 */
suspend fun emitResultCoroutine(model: CommunityViewModel, error: ApiErrorException) {
    model.eventFlow.emit(CommunityViewModel.Action.ErrorAction(error.error))
}
