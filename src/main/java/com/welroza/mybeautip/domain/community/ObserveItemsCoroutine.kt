package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.util.catchApiError

suspend fun observeItemsCoroutine(model: CommunityViewModel, id: Long) {
    // Errors go to ErrorEmitter and values to CheckReportCollector; both are new per call.
    CommunityViewModel.getRepository(model).observeScrap(id).catchApiError(com.welroza.mybeautip.domain.community.ErrorEmitter()).collect(com.welroza.mybeautip.domain.community.CheckReportCollector())
}
