/*
 * Loads three sections of a store "today" screen in parallel from a goods repository, and merges
 * each result into one shared section list held in a state flow. Each load raises a pending
 * counter before it collects, and lowers it after each emitted value. When the counter reaches
 * zero, the loading flag is cleared. Scrap events from the activity view model update the
 * BestPurchase section, but only after attachActivityViewModel and then observeScrapEvents have
 * been called.
 */
package com.welroza.mybeautip.domain.store.today

import address.search.ContentKind
import address.search.UiEvent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import coroutine.dispatcher.CoroutineDispatchers
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.ScrapInfo
import goods.GoodsRepository
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TodayViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: GoodsRepository,
) : ViewModel() {

    /**
     * Counts loads that have started but not yet reported back through onLoadComplete. It is
     * atomic because the three loads run at the same time on the io dispatcher.
     */
    private val pendingCount = AtomicInteger(0)
    /**
     * Compose state, so a composable that reads isLoading recomposes when the flag changes.
     */
    private val loading: MutableState<Boolean> = mutableStateOf(false)
    var isLoading: Boolean
        get() = loading.value
        set(value) {
            loading.value = value
        }

    private fun observeScraps() {
        viewModelScope.launch(dispatchers.io()) {
            pendingCount.incrementAndGet()
            // Each goods list replaces only the BestPurchase goods, and the other sections pass
            // through unchanged. The update call retries the map if another load changed the list
            // in the meantime.
            repository.getRecommendGoods()
                .catch { }
                .collect { goods ->
                    sections.update { list -> list?.map { section ->
                        when (section) {
                            is TodayGoodsState.BestPurchase -> section.copy(goods = goods)
                            else -> section
                        }
                    } }
                    onLoadComplete()
                }
        }
    }

    private fun loadCategories() {
        viewModelScope.launch(dispatchers.io()) {
            pendingCount.incrementAndGet()
            // Placards are stored as the events of the Event2 section.
            repository.getStorePlacards()
                .catch { }
                .collect { categories ->
                    sections.update { list -> list?.map { section ->
                        when (section) {
                            is TodayGoodsState.Event2 -> section.copy(
                                events = categories
                            )

                            else -> section
                        }
                    } }
                    onLoadComplete()
                }
        }
    }

    private fun loadGoods() {
        viewModelScope.launch(dispatchers.io()) {
            pendingCount.incrementAndGet()
            // Only the response content is kept, as the categories of TodayGoodsCategory.
            repository.getGoodsCategory(2, true, false)
                .catch { }
                .collect { response ->
                    sections.update { list -> list?.map { section ->
                        when (section) {
                            is TodayGoodsState.TodayGoodsCategory -> section.copy(categories = response.content)
                            else -> section
                        }
                    } }
                    onLoadComplete()
                }
        }
    }

    private fun loadAll() {
        loadCategories()
        loadGoods()
        observeScraps()
    }

    private fun onLoadComplete() {
        // Example: refresh starts three loads, so the counter becomes 3. Completions return 2,
        // then 1, then 0, and only the last one clears loading.
        if (pendingCount.decrementAndGet() == 0) loading.value = false
    }

    private fun applyScrapInfo(scrapInfo: ScrapInfo) {
        sections.update { list -> list?.map { section ->
            when (section) {
                is TodayGoodsState.BestPurchase -> section.applyScrapInfo(scrapInfo)
                else -> section
            }
        } }
    }

    /**
     * If observeScrapEvents runs before attachActivityViewModel, reading this property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityViewModel: MainActivityViewModel

    fun attachActivityViewModel(activityViewModel: MainActivityViewModel) {
        this.activityViewModel = activityViewModel
    }

    fun observeScrapEvents() {
        viewModelScope.launch {
            launch {
                // Only scraps of general products are applied. collectLatest cancels the handling
                // of an earlier event when a newer one arrives.
                activityViewModel.getEventEmitter().events.filterIsInstance<UiEvent.ScrapEvent>()
                    .collectLatest { event ->
                        if (event.scrapInfo.scrapType == ContentKind.GENERAL_PRODUCT)
                            applyScrapInfo(event.scrapInfo)
                    }
            }
        }
    }

    fun refresh() {
        // Set before loadAll, so the flag is already true while the counter rises.
        loading.value = true
        loadAll()
    }

    /**
     * Holds one empty placeholder per section, so each load's map has a matching section to fill.
     * A result whose section type is absent from the list is dropped.
     */
    private val sections = MutableStateFlow<List<TodayGoodsState>?>(
        listOf(
            TodayGoodsState.Event2(emptyList()),
            TodayGoodsState.TodayGoodsCategory(emptyList()),
            TodayGoodsState.BestPurchase(emptyList()),
        )
    )
    private val sectionsState = sections.asStateFlow()

    private val errorMessage: MutableState<Any?> = mutableStateOf(null)

    // Runs after all properties above are initialized.
    init {
        // The first load does not set loading to true, so isLoading stays false during it.
        loadAll()
    }

    /**
     * Exposes a read-only view, so only this class can change the sections.
     */
    fun getSectionsState() = sectionsState

}
