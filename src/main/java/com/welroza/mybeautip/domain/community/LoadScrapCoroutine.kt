package com.welroza.mybeautip.domain.community

import address.search.LoadState2
import com.welroza.mybeautip.models.entity.Scrap
import com.welroza.mybeautip.util.catchApiError

suspend fun loadScrapCoroutine(model: CommunityViewModel, id: Long, isScrap: Boolean) {
    // The loading action goes out before the request, so observers see it first.
    model.eventFlow.emit(CommunityViewModel.Action.ScrapCommunityAction(LoadState2.LOADING))
    // API errors become an error action; the stored scrap becomes a success action.
    model.repository.updateScrap(id, Scrap(isScrap)).catchApiError { error ->
        emitResultCoroutine(model, error)
    }.collect(ScrapCollector(model))
}
