package com.welroza.mybeautip.domain.community

import app.query.ApiErrorException
import com.welroza.mybeautip.domain.community.CommunityViewModel.Action

class NetworkErrorEmitter(private val model: CommunityViewModel){
    /**
     * Converts an API failure into an ErrorAction on the model's event flow.
     */
    suspend operator fun invoke(error: ApiErrorException) {
        model.eventFlow.emit(Action.ErrorAction(error.getError()))
    }
}
