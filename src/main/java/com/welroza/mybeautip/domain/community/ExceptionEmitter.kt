/*
 * A suspend function object that emits an ErrorAction on eventFlow. ObserveRangeCoroutine uses it
 * as its catchApiError handler.
 */
package com.welroza.mybeautip.domain.community

import app.query.ApiErrorException
import com.welroza.mybeautip.domain.community.CommunityViewModel.Action

class ExceptionEmitter(private val model: CommunityViewModel) : suspend (ApiErrorException) -> Unit {
    override suspend operator fun invoke(error: ApiErrorException) {
        model.eventFlow.emit(Action.ErrorAction(error.error))
    }
}
