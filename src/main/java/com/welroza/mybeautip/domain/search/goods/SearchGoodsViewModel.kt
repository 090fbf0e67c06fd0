/*
 * Runs a paged goods search on top of BaseViewModel. fetchPage turns the selected goods type into
 * an optional boolean filter, asks the repository for one page and records the reported total.
 * Changing the type, the keyword or the sort each triggers a base-class load.
 * bindActivityViewModel must be called before observeScrap, which listens on the activity's event
 * bus and flips the scrap flag on matching loaded goods.
 */
package com.welroza.mybeautip.domain.search.goods

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.query.BaseViewModel
import coroutine.dispatcher.CoroutineDispatchers
import search.goods.view.SearchGoodsRepository
import address.search.ContentKind
import address.search.UiEvent
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.dto.SearchGoodsType
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.Goods
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class SearchGoodsViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: SearchGoodsRepository
) : BaseViewModel<Goods>() {

    /**
     * Reading this before bindActivityViewModel has set it throws
     * UninitializedPropertyAccessException, so observeScrap depends on that call order.
     */
    lateinit var activityViewModel: MainActivityViewModel

    var searchGoodsType: SearchGoodsType by mutableStateOf(SearchGoodsType.ALL)

    fun bindActivityViewModel(
        activityViewModel: MainActivityViewModel
    ) {
        this.activityViewModel = activityViewModel
    }

    /** How many goods match the keyword, as the last page loaded says. */
    var resultCount: Int by mutableStateOf(0)

    override suspend fun fetchPage(keyword: String?, sort: SortType?, page: Int?): Any? {
        // ALL maps to null, which sends no type filter. PRODUCT sends false and PRE_ORDER sends
        // true.
        val type = when (searchGoodsType) {
            SearchGoodsType.ALL -> null
            SearchGoodsType.PRODUCT -> false
            SearchGoodsType.PRE_ORDER -> true
        }
        // The also block runs only on a non-null response, so a null page keeps the previous
        // resultCount.
        return repository.fetchSearchGoods(keyword, sort, type, page)?.also { resultCount = it.total }
    }

    fun changeSearchType(
        searchGoodsType: SearchGoodsType
    ) {

        // 데이터 변경
        this.searchGoodsType = searchGoodsType

        // Reload only after setting the type, since fetchPage reads searchGoodsType to build
        // the request.
        refresh()
    }

    fun searchKeyword(
        keyword: String
    ) {
        this.keyword = keyword
        fetchData()
    }

    /** Starts the search again from the first page with the keyword and/or sort order given. */
    fun newSearch(keyword: String? = this.keyword, sortType: SortType = this.sortType) {
        this.keyword = keyword
        reload(sortType)
    }

    fun observeScrap() {
        viewModelScope.launch {
            launch {
                activityViewModel?.run {
                    eventBus().events()
                        .filter { it is UiEvent.ScrapEvent }
                        .collectLatest {
                            val scrap = it as UiEvent.ScrapEvent
                            when (scrap.scrapInfo.scrapType) {
                                ContentKind.GENERAL_PRODUCT -> {
                                    updateGoodsScrap(scrap.scrapInfo)
                                }

                                else -> {}
                            }
                        }
                }
            }
        }
    }

    private fun updateGoodsScrap(info: ScrapInfo) {
        // Builds a new list instead of editing entries in place. A goods entry whose id matches
        // gets a copy with the new isScrap value. If its requesterRelationInfo is null, it stays
        // null, so no flag is set.
        items = items.map {
            if (it.id == info.id) {
                it.copy(
                    requesterRelationInfo = it.requesterRelationInfo?.copy(isScrap = info.isScrap)
                )
            } else {
                it
            }
        }
    }
}
