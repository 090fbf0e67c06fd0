/*
 * Forwards each CheckReport collected from a flow to the view model's eventFlow, wrapped as a
 * CheckReportAction.
 */
package com.welroza.mybeautip.domain.community

import kotlinx.coroutines.flow.FlowCollector

import com.welroza.mybeautip.domain.community.CommunityViewModel.Action
import com.welroza.mybeautip.models.entity.CheckReport

class CheckReportCollector(private val model: CommunityViewModel): FlowCollector<CheckReport> {
    override suspend fun emit(value: CheckReport) {
        model.eventFlow.emit(Action.CheckReportAction(value))
    }
}
