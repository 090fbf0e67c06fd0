/*
 * Turns each Response from a delete request into a DeleteCommunityAction on eventFlow, reporting
 * SUCCESS or ERROR.
 */
package com.welroza.mybeautip.domain.community

import address.search.LoadState2

import kotlinx.coroutines.flow.FlowCollector

import com.welroza.mybeautip.domain.community.CommunityViewModel.Action

import retrofit2.Response

class LoadStateCollector(private val model: CommunityViewModel) : FlowCollector<Response<*>> {
    override suspend fun emit(value: Response<*>) {
        when {
            // Retrofit counts a status code from 200 to 299 as successful, so a 404 or 500 reports
            // ERROR. The body is never inspected.
            value.isSuccessful -> {
                model.eventFlow.emit(Action.DeleteCommunityAction(LoadState2.SUCCESS))
            }
            else -> model.eventFlow.emit(Action.DeleteCommunityAction(LoadState2.ERROR))
        }
    }
}
