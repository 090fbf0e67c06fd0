/*
 * Holds a paged list of follower entries and keeps each entry's follow state current. toggleFollow
 * sends a follow request through the repository and posts the result as a FollowEvent on the
 * activity's event bus. observeFollowEvents collects those events and passes them to updateFollow,
 * which rewrites the matching entries. initialize must run before toggleFollow, because it sets
 * activityViewModel and starts the collector.
 */
package com.welroza.mybeautip.domain.myPage.following

import androidx.lifecycle.viewModelScope
import app.following.FollowApi
import app.query.BaseViewModel
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.FollowDirection
import com.welroza.mybeautip.models.entity.FollowInfoItem
import com.welroza.mybeautip.models.entity.FollowRequest
import com.welroza.mybeautip.models.entity.FollowResponse
import com.welroza.mybeautip.util.catchApiError
import address.search.UiEvent
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class FollowViewModel(private val repository: FollowApi):BaseViewModel<FollowInfoItem>() {

    lateinit var activityViewModel: MainActivityViewModel

    private fun updateFollow(response: FollowResponse) {
        // Only entries whose id equals targetId change, and only relationInfo.isFollow is
        // rewritten. For example, targetId 7 with followed true marks entry 7 as followed, and
        // every other entry stays as it was.
        val items = this.items.map {
            if (it.id == response.targetId) it.copy(relationInfo = it.relationInfo.copy(isFollow = response.followed)) else it
        }
        this.items = items
    }

    fun initialize(activityViewModel: MainActivityViewModel) {
        // Reading this lateinit property before it is assigned throws, so toggleFollow depends on
        // this call having happened first.
        this.activityViewModel = activityViewModel
        observeFollowEvents()
    }

    // Keeps the list in sync with follow changes broadcast through the activity
    private fun observeFollowEvents() {
        viewModelScope.launch {
            activityViewModel?.let { model ->
                model.eventBus.events
                    .filterIsInstance<UiEvent.FollowEvent>()
                    .collectLatest {
                        updateFollow(it.followInfo)
                    }
            }
        }
    }

    fun toggleFollow(targetId: Long, followed: Boolean) {
        viewModelScope.launch(EmptyCoroutineContext) {
            // followed is the state requested for targetId and is sent as isFollow.
            repository.followUser(FollowRequest(targetId = targetId, isFollow = followed))
                .catchApiError {  }
                .collectLatest {
                    // The list is not updated here directly. It changes only when this event comes
                    // back through the bus to observeFollowEvents.
                    activityViewModel.postEvent(UiEvent.FollowEvent(it))
                }
        }
    }

    /**
     * sortType is not passed on. This list always loads followers matching keyword, by page.
     */
    override suspend fun fetchPage(keyword: String?, sortType: SortType?, page: Int?) =
        repository.loadFollowList(FollowDirection.FOLLOWER, keyword, page).firstOrNull()

    /** Starts the list again from the first page, filtered by keyword (none: all). */
    fun search(keyword: String? = null) {
        this.keyword = keyword
        reload()
    }
}
