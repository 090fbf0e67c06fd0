/*
 * Feeds a paged goods list through BaseViewModel: fetchPage returns the first value the
 * repository's page flow emits for the requested page, and refreshGoods starts a base fetch.
 * observeScrapGoods reloads the list on each scrap event for a general product that arrives on the
 * activity's event bus. attachActivityViewModel must be called first, since reading the lateinit
 * field while it is unset throws.
 */
package com.welroza.mybeautip.domain.scrap.goods

import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.SortType
import coroutine.dispatcher.CoroutineDispatchers
import scrap.goods.ui.ScrapGoodsRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import com.welroza.mybeautip.models.entity.Goods
import kotlinx.coroutines.flow.firstOrNull
import address.search.ContentKind
import address.search.UiEvent
import app.query.BaseViewModel

class ScrapGoodsViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: ScrapGoodsRepository
) : BaseViewModel<Goods>() {

    lateinit var activityViewModel: MainActivityViewModel

    fun attachActivityViewModel(activityViewModel: MainActivityViewModel) {
        this.activityViewModel = activityViewModel
    }

    override suspend fun fetchPage(keyword: String?, sortType: SortType?, nextPage: Int?): Any? {
        // Keyword and sort type are ignored, so only the page number picks what loads; null comes
        // back if the flow ends without emitting.
        return repository.loadScrapGoodsPages(page = nextPage).firstOrNull()
    }

    fun refreshGoods() {
        fetchData()
    }

    fun observeScrapGoods() {
        viewModelScope.launch {
            launch {
                activityViewModel?.eventBus()?.events()
                    ?.filter { it is UiEvent.ScrapEvent }
                    ?.collectLatest {
                        // only general product scraps affect this list
                        if ((it as UiEvent.ScrapEvent).scrapInfo.scrapType == ContentKind.GENERAL_PRODUCT) {
                            reload()
                        }
                    }
            }
        }
    }

}
