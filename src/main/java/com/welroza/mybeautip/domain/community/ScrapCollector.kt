package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.models.entity.CommunityScrap
import kotlinx.coroutines.flow.FlowCollector

/**
 * Empty collector: the flow is collected only so that it runs.
 */
object ScrapCollector : FlowCollector<CommunityScrap> {
    // The returned scrap is not used.
    override suspend fun emit(value: CommunityScrap) {
    }
}
