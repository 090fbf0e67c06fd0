/*
 * Narrows a UiEvent flow to ScrapEvent values by collecting the source through ScrapEventFilter on
 * each collect.
 */
package com.welroza.mybeautip.domain.scrap.contents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import address.search.UiEvent

class ScrapEventFlow(private val flow: Flow<UiEvent>): Flow<UiEvent> {
    override suspend fun collect(collector: FlowCollector<UiEvent>) {
        flow.collect(ScrapEventFilter(collector))
    }
}
