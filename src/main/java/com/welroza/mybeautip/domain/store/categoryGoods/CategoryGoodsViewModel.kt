/*
 * Backs a store screen that lists goods for one category, holding Compose state that the UI reads.
 * Paging in BaseViewModel calls fetchPage with the explicit category or, failing that, the
 * selected one, while refreshGoods fills goodsList for that same category. attachActivityViewModel
 * must run before observeScrapEvents, which reads the lateinit activity view model. Scrap events
 * for general products are copied into both items and goodsList so the two lists agree.
 * changeCategory sets the category, then reloads paging and refreshes the list.
 */
package com.welroza.mybeautip.domain.store.categoryGoods

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.feed.filter.GoodsCategoryItem
import app.query.BaseViewModel
import address.search.ContentKind
import address.search.UiEvent
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsCategory
import coroutine.dispatcher.CoroutineDispatchers
import goods.GoodsRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CategoryGoodsViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: GoodsRepository,
) : BaseViewModel<Goods>() {
    /**
     * Reading this before attachActivityViewModel sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityViewModel: MainActivityViewModel

    /**
     * Category tabs built by fetchGoods; updatePageCategory only swaps its selected category and
     * does nothing while this is null.
     */
    var page: GoodsCategoryItem? by mutableStateOf(null)
    var goodsList: List<Goods> by mutableStateOf(listOf())
    var loading: Boolean by mutableStateOf(false)
    var selectedCategory: GoodsCategory? by mutableStateOf(null)

    /**
     * Set by changeCategory; while non-null it overrides selectedCategory in both fetchPage and
     * refreshGoods.
     */
    var goodsCategory: GoodsCategory? by mutableStateOf(null)

    // An explicitly chosen category takes precedence over the selected one.
    override suspend fun fetchPage(
        keyword: String?,
        type: SortType?,
        page: Int?,
    ) = repository.getGoods(page, goodsCategory ?: selectedCategory, type).first()

    // Mirrors scrap changes made elsewhere into the goods shown here.
    fun observeScrapEvents() {
        viewModelScope.launch {
            launch {
                // collectLatest cancels handling of an event when a newer one arrives; every event
                // other than ScrapEvent is ignored.
                activityViewModel.eventBus.flow.collectLatest { event ->
                    when (event) {
                        is UiEvent.ScrapEvent -> {
                            if (event.scrapInfo.scrapType == ContentKind.GENERAL_PRODUCT) {
                                applyScrapInfo(event.scrapInfo)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun applyScrapInfo(scrapInfo: ScrapInfo) {
        // Only goods whose id matches are copied; a good with null requesterRelationInfo keeps it
        // null, because the safe call yields null.
        val updatedList = items.map { item ->
            if (item.id == scrapInfo.id) {
                item.copy(
                    requesterRelationInfo = item.requesterRelationInfo?.copy(
                        isScrap = scrapInfo.isScrap
                    )
                )
            } else item
        }
        items = updatedList

        // goodsList is held apart from the paged items, so it needs the same update.
        goodsList = goodsList.map { item ->
            if (item.id == scrapInfo.id) {
                item.copy(
                    requesterRelationInfo = item.requesterRelationInfo?.copy(
                        isScrap = scrapInfo.isScrap
                    )
                )
            } else item
        }
    }

    /**
     * Each emission replaces page with the new category content, paired with the selection the
     * caller passed.
     */
    fun fetchGoods(page: Int = 2, selectedGoodsCategory: GoodsCategory) {
        viewModelScope.launch {
            val result = repository.getGoodsCategory(page, isTop = false, addAll = true)
            result.collectLatest {
                this@CategoryGoodsViewModel.page = GoodsCategoryItem(goodsCategory = it.content, selectedCategory = selectedGoodsCategory)
            }
        }
    }

    fun refreshGoods() {
        viewModelScope.launch {
            val result = repository.getCategoryGoods(goodsCategory ?: selectedCategory)
            result.collectLatest {
                loading = true
                // Assigning a fresh list, rather than mutating the old one, is what makes the
                // mutableStateOf holder notify readers.
                val fixedList = goodsList.toMutableList()
                fixedList.clear()
                fixedList.addAll(it)
                goodsList = fixedList
            }
        }
    }

    fun attachActivityViewModel(activityViewModel: MainActivityViewModel) {
        this@CategoryGoodsViewModel.activityViewModel = activityViewModel
    }

    fun selectCategory(category: GoodsCategory) {
        selectedCategory = category
    }

    fun updatePageCategory(goodsCategory: GoodsCategory) {
        page = page?.copy(selectedCategory = goodsCategory)
    }

    override fun onReset() {
        super.onReset()
        // After the base reset, the non-paged list is fetched again too.
        refreshGoods()
    }

    fun changeCategory(goodsCategory: GoodsCategory) {
        this.goodsCategory = goodsCategory
        // reload runs before refreshGoods, and both read the goodsCategory just set.
        reload()
        refreshGoods()
    }
}
