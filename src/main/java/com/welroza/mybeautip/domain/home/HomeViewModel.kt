/*
 * Holds the home screen's sections in one state flow and fills each section from its own
 * repository flow on the IO dispatcher. Each loader adds one to loadCounter before launching. It
 * then swaps in a copy of the current list in which only its own section is replaced, and
 * subtracts one on each emission or on failure. isLoading goes false when the count reaches zero.
 * Any change of the skin concern through setSkinConcerns starts a product load that uses the new
 * concern.
 */
package com.welroza.mybeautip.domain.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.models.dto.AdditionalInformationItem
import com.welroza.mybeautip.models.dto.RecommendGoodsType
import com.welroza.mybeautip.util.SessionManager
import coroutine.dispatcher.CoroutineDispatchers
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The five load methods all write to the same sections flow, so each one replaces only its own
 * section type and leaves the others as they are.
 */
class HomeViewModel(private val dispatchers: CoroutineDispatchers, private val repository: HomeRepository): ViewModel() {
    /**
     * Counts loads that are still running. Each loader adds one before its coroutine starts, so a
     * load started from inside another load is counted before the outer load subtracts its own
     * one.
     */
    private var loadCounter = AtomicInteger(0)

    /**
     * Only refresh sets this to true, and only decrementLoadCount sets it back. Calling refreshAll
     * directly counts the loads but never shows loading.
     */
    var isLoading by mutableStateOf(false)

    /**
     * Starts with five empty sections in a fixed order. map keeps that order on every update, so
     * each section stays at its position.
     */
    private val sections = MutableStateFlow<List<HomeSection>?>(
        listOf(
            HomeSection.PersonalizeSection(AnnotatedString.Builder().toAnnotatedString()),
            HomeSection.ReviewSection(emptyList()),
            HomeSection.VideoSection(emptyList()),
            HomeSection.EventSection(emptyList()),
            HomeSection.ProductSection(SkinConcerns.WHITENING, emptyList())
        )
    )

    val uiState: StateFlow<List<HomeSection>?> = sections.asStateFlow()

    private val feedCache: HashMap<Any, Any?> = HashMap()

    /**
     * Read once from the session when the view model is created. Afterwards only
     * onPersonalizeChanged updates it.
     */
    var isPersonalizeAvailable by mutableStateOf(SessionManager.instance.isLogin)

    var isPersonalizeRequired by mutableStateOf(false)

    /**
     * Read again when a product request starts and again when its result is stored. If the concern
     * changes in between, the stored concern may not be the one that was requested.
     */
    private var skinConcerns: SkinConcerns = SkinConcerns.WHITENING

    fun getCurrentSkinConcerns(): SkinConcerns {
        return skinConcerns
    }

    private fun loadPrimaryFeed() {
        loadCounter.incrementAndGet()

        viewModelScope.launch(dispatchers.io()) {
            repository.getRecommendKeywords()
                .catch { decrementLoadCount() }
                .collect { feeds ->
                    // the new list is built from the current one and then swapped in
                    fun newValue(old: List<HomeSection>?) = old?.map {
                        when (it) {
                            is HomeSection.EventSection -> {
                                it.copy(events = feeds)
                            }
                            else -> {
                                it
                            }
                        }
                    }

                    // compareAndSet compares by equality; on a lost race the list is built again
                    // from the current value, so no other section's update is overwritten.
                    while (true) {
                        val oldValue = sections.value

                        if (sections.compareAndSet(oldValue, newValue(oldValue))) {
                            break
                        }
                    }

                    decrementLoadCount()
                }
        }
    }

    private fun loadSecondaryFeed() {
        loadCounter.incrementAndGet()

        viewModelScope.launch(dispatchers.io()) {
            repository.getCategories()
                .catch { decrementLoadCount() }
                .collect { feeds ->
                    fun newValue(old: List<HomeSection>?) = old?.map {
                        when (it) {
                            is HomeSection.ReviewSection -> {
                                it.copy(reviews = feeds)
                            }
                            else -> {
                                it
                            }
                        }
                    }

                    while (true) {
                        val oldValue = sections.value

                        if (sections.compareAndSet(oldValue, newValue(oldValue))) {
                            break
                        }
                    }

                    decrementLoadCount()
                }
        }
    }

    private fun loadConcernState() {
        loadCounter.incrementAndGet()

        // A logged-out user gets WHITENING, and a product load starts for it before this load's
        // count is released.
        viewModelScope.launch(dispatchers.io()) {
            // A logged-out user gets the default concern.
            if (SessionManager.instance.isLogin) {
                repository.getBanners()
                    .catch {
                        // On failure the current concern is set again, which still starts a
                        // product load.
                        setSkinConcerns(getCurrentSkinConcerns())
                        decrementLoadCount()
                    }
                    .collect { additionalInfo: AdditionalInformationItem ->
                        if (additionalInfo.availablePersonalize() == false) {
                            isPersonalizeRequired = true
                        }

                        fun newValue(old: List<HomeSection>?) = old?.map {
                            when (it) {
                                is HomeSection.PersonalizeSection -> {
                                    // Falls back to WHITENING when the list is null or empty.
                                    val concern = additionalInfo.skinConcerns?.firstOrNull() ?: SkinConcerns.WHITENING
                                    // This runs inside newValue. Each time the compare-and-set
                                    // loop retries, it sets the concern again and starts one more
                                    // product load.
                                    setSkinConcerns(concern)

                                    it.copy(personalize = additionalInfo.getPersonalizeName())
                                }
                                else -> {
                                    it
                                }
                            }
                        }

                        while (true) {
                            val oldValue = sections.value

                            if (sections.compareAndSet(oldValue, newValue(oldValue))) {
                                break
                            }
                        }

                        decrementLoadCount()
                    }
            } else {
                setSkinConcerns(SkinConcerns.WHITENING)
                decrementLoadCount()
            }
        }
    }

    private fun loadProducts() {
        loadCounter.incrementAndGet()

        viewModelScope.launch(dispatchers.io()) {
            // Sends the concern that is current at launch time, always with the SKIN_WORRY type.
            repository.getRecommendGoods(RecommendGoodsType.SKIN_WORRY, getCurrentSkinConcerns())
                .catch { decrementLoadCount() }
                .collect { feeds ->
                    fun newValue(old: List<HomeSection>?) = old?.map {
                        when (it) {
                            is HomeSection.ProductSection -> {
                                // Stores the concern next to the goods so the section shows which
                                // concern its list belongs to.
                                it.copy(skinConcerns = getCurrentSkinConcerns(), goods = feeds)
                            }
                            else -> {
                                it
                            }
                        }
                    }

                    while (true) {
                        val oldValue = sections.value

                        if (sections.compareAndSet(oldValue, newValue(oldValue))) {
                            break
                        }
                    }

                    decrementLoadCount()
                }
        }
    }

    private fun loadPersonalized() {
        loadCounter.incrementAndGet()

        viewModelScope.launch(dispatchers.io()) {
            repository.getBestItems()
                .catch { decrementLoadCount() }
                .collect { feeds ->
                    fun newValue(old: List<HomeSection>?) = old?.map {
                        when (it) {
                            is HomeSection.VideoSection -> {
                                it.copy(videos = feeds)
                            }
                            else -> {
                                it
                            }
                        }
                    }

                    while (true) {
                        val oldValue = sections.value

                        if (sections.compareAndSet(oldValue, newValue(oldValue))) {
                            break
                        }
                    }

                    decrementLoadCount()
                }
        }
    }

    private fun decrementLoadCount() {
        // Only the change to exactly zero turns loading off. For example, refresh starts four
        // loads and the count reaches 4. The concern load starts products, which makes 5, and then
        // releases its own, which makes 4. The flag clears when the last of the remaining loads
        // finishes.
        if (loadCounter.decrementAndGet() == 0) isLoading = false
    }

    /**
     * Reloads the concern, which also reloads products, and reloads the review section. The flag
     * is stored first.
     */
    fun onPersonalizeChanged(personalizeAvailable: Boolean) {
        isPersonalizeAvailable = personalizeAvailable
        reloadConcernState()
        reloadSecondaryFeed()
    }

    /**
     * Each call starts a product load, even if the concern did not change.
     */
    fun setSkinConcerns(concern: SkinConcerns) {
        skinConcerns = concern

        reloadProducts()
    }

    fun refreshAll() {
        // Starts four loads. The concern load then starts the product load itself, so products are
        // not started directly here.
        reloadConcernState()
        reloadSecondaryFeed()
        reloadPersonalized()
        loadPrimaryFeed()
    }

    fun refresh() {
        // Must be set before the loads start, because a load that finishes quickly is what clears
        // it again.
        isLoading = true
        refreshAll()
    }

    fun reloadPersonalized() {
        loadPersonalized()
    }

    fun reloadSecondaryFeed() {
        loadSecondaryFeed()
    }

    fun reloadProducts() {
        loadProducts()
    }

    fun reloadConcernState() {
        loadConcernState()
    }
}
