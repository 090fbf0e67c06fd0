/*
 * Shows the users the current account follows, paging through the base list model and filtering by
 * keyword. Follow changes go to the activity's event bus instead of being applied directly, and a
 * collector started in init reads FollowEvents back to update the matching item. init must run
 * before follow, because both use the late-initialized activity model.
 */
package com.welroza.mybeautip.domain.myPage.following

import androidx.lifecycle.viewModelScope
import app.query.BaseViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.FollowDirection
import com.welroza.mybeautip.models.entity.FollowRequest
import com.welroza.mybeautip.models.entity.FollowResponse
import com.welroza.mybeautip.util.catchApiError
import address.search.UiEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import com.welroza.mybeautip.models.entity.FollowInfoItem
import kotlinx.coroutines.launch
import app.following.FollowApi
import kotlin.coroutines.EmptyCoroutineContext

class FollowingViewModel(
    private val repository: FollowApi,
) : BaseViewModel<FollowInfoItem>() {

    lateinit var activityViewModel: MainActivityViewModel

    /**
     * Takes only the first value the repository flow emits, or null if it ends without one;
     * sortType is not passed on.
     */
    override suspend fun fetchPage(
        query: String?, sortType: SortType?, page: Int?
    ) = repository.loadFollowList(
        FollowDirection.FOLLOWING,
        query,
        page
    ).firstOrNull()

    /** Starts the list again from the first page, filtered by keyword (none: all). */
    fun search(keyword: String? = null) {
        this.keyword = keyword
        reload()
    }

    private fun loadFollowing() {
        viewModelScope.launch {
            // Keeps the list in sync with follow changes made elsewhere in the app
            activityViewModel.eventBus.events.filter {
                it is UiEvent.FollowEvent
            }.collect {
                // The cast holds because the filter above lets only FollowEvents through.
                with(it as UiEvent.FollowEvent) {
                    updateItemRelation(followInfo)
                }
            }
        }
    }

    private fun updateItemRelation(response: FollowResponse) {
        // Builds a new list where only items whose id equals targetId change; for targetId 7 and
        // followed false, item 7 gets isFollow false.
        val copyList = items.map {
            if (it.id == response.targetId) {
                it.copy(
                    relationInfo = it.relationInfo.copy(isFollow = response.followed)
                )
            } else {
                it
            }
        }
        items = copyList
    }

    fun follow(targetId: Long, follow: Boolean) {
        viewModelScope.launch(EmptyCoroutineContext) {
            val request = FollowRequest(targetId, follow)
            repository.followUser(request).catchApiError {

            }.collect {
                // Each response goes to the shared bus, where the collector in loadFollowing
                // receives it.
                activityViewModel.postEvent(UiEvent.FollowEvent(it))
            }
        }
    }

    fun init(activityViewModel: MainActivityViewModel) {
        this.activityViewModel = activityViewModel
        loadFollowing()
    }
}
