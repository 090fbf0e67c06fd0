/*
 * Forwards each VoteResponse to eventFlow as a VoteImageAction. ObserveRangeCoroutine uses it as
 * the sink for its content fetches.
 */
package com.welroza.mybeautip.domain.community

import kotlinx.coroutines.flow.FlowCollector

import com.welroza.mybeautip.domain.community.CommunityViewModel.Action
import com.welroza.mybeautip.models.entity.VoteResponse

class VoteResponseCollector(private val model: CommunityViewModel) : FlowCollector<VoteResponse>{
    override suspend fun emit(value: VoteResponse) {
        model.eventFlow.emit(Action.VoteImageAction(value))
    }

}
