/*
 * Loads community categories as soon as the view model is created, keeps only those that
 * isBlindCategory accepts, and publishes each result or API error on events. loaded and refreshing
 * are flags the screen sets and observes; nothing here reads them during loading.
 */
package com.welroza.mybeautip.domain.community.blind.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.util.catchApiError
import com.welroza.mybeautip.util.isBlindCategory
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.community2.ComponentProvider
import kotlin.coroutines.EmptyCoroutineContext

class CommunityBlindViewModel(private val dispatchers: CoroutineDispatchers, private val repository: ComponentProvider) : ViewModel() {

    lateinit var categoryList: List<CommunityCategory>

    /**
     * A replay of 1 lets a collector that subscribes after the load still receive the latest
     * Success or Error.
     */
    private val mutableEvents by lazy { MutableSharedFlow<CategoryResult>(1) }
    val events = mutableEvents.asSharedFlow()

    private val mutableLoaded by lazy { MutableStateFlow(false) }
    val loaded = mutableLoaded.asStateFlow()

    private val mutableRefreshing by lazy { MutableStateFlow(false) }
    val refreshing = mutableRefreshing.asStateFlow()

    init {
        loadCategories()
    }

    private fun loadCategories() {
        viewModelScope.launch(dispatchers.io()) {
            repository.component
                .catchApiError {
                    mutableEvents.emit(CategoryResult.Error(it.error))
                }
                .collect { categories ->
                    categoryList = categories.filter {
                        isBlindCategory(it)
                    }

                    mutableEvents.emit(CategoryResult.Success(categoryList))
                }
        }
    }

    fun setLoaded(loaded: Boolean) {
        // EmptyCoroutineContext adds nothing, so the emit runs on viewModelScope's own dispatcher;
        // emitting a value equal to the current one notifies no collectors.
        viewModelScope.launch(EmptyCoroutineContext) {
            mutableLoaded.emit(loaded)
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        viewModelScope.launch(EmptyCoroutineContext) {
            mutableRefreshing.emit(refreshing)
        }
    }
}
