/*
 * Loads pages of top goods for the preorder list and keeps each item's scrap flag in step with
 * scrap events from the main activity view model. bindActivityViewModel must be called before
 * observeScrapEvents, because the lateinit field is read when collection starts. Only events for
 * general products are applied, and each one rebuilds the item list.
 */
package com.welroza.mybeautip.domain.store.preorder

import androidx.lifecycle.viewModelScope
import app.query.BaseViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.Goods
import address.search.ContentKind
import address.search.UiEvent
import coroutine.dispatcher.CoroutineDispatchers
import goods.GoodsRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class PreorderViewModel(private val dispatchers: CoroutineDispatchers,
                           private val repository: GoodsRepository) : BaseViewModel<Goods>() {

    lateinit var activityViewModel: MainActivityViewModel
    private fun updateGoodsScrap(scrapInfo: ScrapInfo) {
        // Reflect the new scrap state on the goods with the same id
        val goodsList = items.map {
            if (it.id == scrapInfo.id) {
                // Goods with a null requesterRelationInfo keep null, so their scrap state is not
                // changed.
                it.copy(requesterRelationInfo = it.requesterRelationInfo?.copy(isScrap = scrapInfo.isScrap))
            } else {
                it
            }
        }
        // A new list is assigned rather than the old one being changed in place.
        items = goodsList
    }

    fun bindActivityViewModel(activityViewModel: MainActivityViewModel) {
        this.activityViewModel = activityViewModel
    }

    override suspend fun fetchPage(keyword: String?, sortType: SortType?, page: Int?): Any? {
        // Only the first emission is used, or null if the flow ends empty; keyword is not passed
        // on.
        return repository.getTopGoods(page, sortType).firstOrNull()
    }

    fun observeScrapEvents() {
        viewModelScope.launch {
            // collectLatest cancels handling of an earlier event when a newer one arrives.
            launch {
                activityViewModel.getEventEmitter().events
                    .filterIsInstance<UiEvent.ScrapEvent>()
                    .collectLatest { event ->
                        if (event.scrapInfo.scrapType == ContentKind.GENERAL_PRODUCT) {
                            updateGoodsScrap(event.scrapInfo)
                        }
                    }
            }
        }
    }
}
