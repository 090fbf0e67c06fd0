/*
 * Deletes a community post by id and reports its progress on eventFlow. LOADING is sent first,
 * then SUCCESS or ERROR through LoadStateCollector, while API errors go to FailureEmitter.
 */
package com.welroza.mybeautip.domain.community

import address.search.LoadState2

import com.welroza.mybeautip.domain.community.CommunityViewModel.Action
import com.welroza.mybeautip.util.catchApiError

class LoadingObserveCoroutine(
    private val model: CommunityViewModel,
    private val id: Long
) {

    suspend fun run() {
        // LOADING is emitted before deleteCommunity is called, so listeners see it ahead of any
        // result.
        model.eventFlow.emit(Action.DeleteCommunityAction(LoadState2.LOADING))
        model.repository.deleteCommunity(id)
            .catchApiError(FailureEmitter(model))
            .collect(LoadStateCollector(model))
    }
}
