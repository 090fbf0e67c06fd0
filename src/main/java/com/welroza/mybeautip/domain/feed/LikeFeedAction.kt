/*
 * Sends a like or unlike for one item: emits a LOADING result state, then calls the repository,
 * passing API errors to LikeLoadingStateEmitter and responses to LikeResponseCollector with the
 * same id and flag.
 */
package com.welroza.mybeautip.domain.feed

import com.welroza.mybeautip.models.entity.Like
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.CoroutineScope
import address.search.LoadState2

class LikeFeedAction internal constructor(
    private val model: FeedViewModel,
    private val id: Long,
    private val liked: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.uiEventFlows.emit(FeedViewModel.UiEvent.ResultState(LoadState2.LOADING))
        model.repository.like(id, Like(liked)).catchApiError(LikeLoadingStateEmitter(model)).collect(LikeResponseCollector(model, id, liked))
    }
}
