/*
 * Loads broadcast categories from the repository on the IO dispatcher and republishes the outcome
 * through state as LiveCategoryAction events. An API failure becomes an ErrorAction; otherwise the
 * list is stored in categoryList and then sent as a GetCategoryAction.
 */
package com.welroza.mybeautip.domain.live.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.models.dto.LiveCategoryAction
import com.welroza.mybeautip.models.entity.BroadcastCategory
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.live.category.LiveCategoryRepository

class LiveCategoryViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: LiveCategoryRepository
) : ViewModel() {

    /**
     * With default arguments this flow has no replay or buffer, so events emitted while nothing
     * collects state are dropped.
     */
    private val events: MutableSharedFlow<LiveCategoryAction> by lazy { MutableSharedFlow<LiveCategoryAction>() }
    val state: SharedFlow<LiveCategoryAction> = events.asSharedFlow()

    /**
     * Reading this before the first successful fetch throws UninitializedPropertyAccessException.
     */
    lateinit var categoryList: List<BroadcastCategory>

    fun fetchCategories(refresh: Boolean = true) {
        viewModelScope.launch(dispatchers.io()) {
            repository.fetchLiveCategory(refresh)
                .catchApiError {
                    events.emit(LiveCategoryAction.ErrorAction(it.error))
                }
                .collect {
                    categoryList = it
                    events.emit(LiveCategoryAction.GetCategoryAction(categoryList))
                }
        }
    }
}
