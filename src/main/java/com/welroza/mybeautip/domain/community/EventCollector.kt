/*
 * Forwards each Event collected from a flow to the view model's eventFlow as GetEventAction,
 * suspending until that emit returns.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.models.entity.Event
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(
    private val viewModel: CommunityViewModel
) : FlowCollector<Event> {
    private suspend inline fun emitEvent(event: Event) {
        viewModel.eventFlow.emit(CommunityViewModel.Action.GetEventAction(event))
    }

    override suspend fun emit(value: Event) {
        emitEvent(value)
    }
}
