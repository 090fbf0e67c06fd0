package com.welroza.mybeautip.domain.community

import address.search.LoadState2
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.entity.CommunityScrap
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reports the stored scrap as a successful scrap action, so the list reloads.
 */
class ScrapCollector(private val model: CommunityViewModel) : FlowCollector<CommunityScrap> {
    override suspend fun emit(value: CommunityScrap) {
        model.eventFlow.emit(
            CommunityViewModel.Action.ScrapCommunityAction(LoadState2.SUCCESS, ScrapInfo(value.communityId, value.type, value.isScrap))
        )
    }
}
