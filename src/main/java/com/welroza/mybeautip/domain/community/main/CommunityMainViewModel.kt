/*
 * Holds the community main screen's state. On creation it first refreshes the daily photo-post
 * point record in SessionManager, then collects the category flow from the provider on the IO
 * dispatcher. Each list it receives is stored in categoryList and published through state as a
 * GetCategoryAction, and API errors become an ErrorAction. state starts as null, so observers must
 * skip that first value.
 */
package com.welroza.mybeautip.domain.community.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.models.entity.CommunityCategory
import com.welroza.mybeautip.util.SessionManager
import com.welroza.mybeautip.util.catchApiError
import com.welroza.mybeautip.util.getCheckDaily
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.community2.ComponentProvider

class CommunityMainViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: ComponentProvider,
) : ViewModel() {

    /**
     * Assigned only when the first list arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryList: List<CommunityCategory>
    private val mutableState: MutableStateFlow<CommunityMainAction?> = MutableStateFlow(null)
    val state: StateFlow<CommunityMainAction?> = mutableState.asStateFlow()
    /**
     * Defaults to 0, which matches the first category that loadCategories selects.
     */
    var selectedIndex: Int = 0

    init {
        checkDailyItem()
        loadCategories()
    }

    private fun loadCategories() {
        viewModelScope.launch(dispatchers.io()) {
            repository.component
                .catchApiError { mutableState.emit(CommunityMainAction.ErrorAction(it.error)) }
                .collectLatest { _categoryList ->
                    categoryList = _categoryList

                    // The first category is always selected. An empty list emits no
                    // action here. StateFlow drops an action equal to the
                    // current one, so reloading identical data does not re-deliver it.
                    val firstCategory = _categoryList.firstOrNull() ?: return@collectLatest
                    mutableState.emit(CommunityMainAction.GetCategoryAction(
                        communityCategoryList = categoryList,
                        selectedCategory = firstCategory
                    ))
                }
        }
    }

    private fun checkDailyItem() {
        val sessionManager = SessionManager
        // getCheckDaily works from the stored point date, and the saved record is replaced only
        // when the result is visible.
        val checkItemDaily = getCheckDaily(sessionManager.photoPostPoint?.date)
        if (checkItemDaily.visible) sessionManager.photoPostPoint = checkItemDaily
    }
}
