/*
 * Collects the repository's fetchPostLikes flow for the id, routing API errors to ErrorEmitter and
 * values to CheckReportCollector.
 */
package com.welroza.mybeautip.domain.community

import com.welroza.mybeautip.util.catchApiError

suspend fun observeItemsCoroutine(model: CommunityViewModel, id: Long) {
    model.repository.fetchPostLikes(id).catchApiError(com.welroza.mybeautip.domain.community.ErrorEmitter(model)).collect(com.welroza.mybeautip.domain.community.CheckReportCollector(model))
}
