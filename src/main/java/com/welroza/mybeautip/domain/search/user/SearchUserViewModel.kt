package com.welroza.mybeautip.domain.search.user

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import app.query.BaseViewModel
import user.SearchUserRepository
import coroutine.dispatcher.CoroutineDispatchers
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.FollowInfoItem
import com.welroza.mybeautip.models.entity.FollowRequest
import com.welroza.mybeautip.models.entity.FollowResponse
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchUserViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: SearchUserRepository
) : BaseViewModel<FollowInfoItem>() {

    /** How many members match the keyword, as the last page loaded says. */
    var resultCount: Int by mutableStateOf(0)

    override suspend fun fetchPage(keyword: String?, sortType: SortType?, page: Int?): Any? {
        return repository.fetchUsers(keyword, sortType, page)?.also { resultCount = it.total }
    }

    /** Loads the next page of members for the keyword. */
    fun search(keyword: String) {
        this.keyword = keyword
        fetchData()
    }

    /** Starts the search again from the first page with the keyword and/or sort order given. */
    fun updateSearch(keyword: String? = this.keyword, sortType: SortType = this.sortType) {
        this.keyword = keyword
        reload(sortType)
    }

    fun toggleFollow(userId: Long, follow: Boolean) {
        viewModelScope.launch {
            repository.follow(
                FollowRequest(userId, follow)
            ).catchApiError {
                // Errors are ignored; the list stays unchanged.
            }.collectLatest {
                // The follow state comes from the server response, not from the requested value.
                updateFollowInList(it)
            }
        }
    }

    private fun updateFollowInList(value: FollowResponse) {
        // Builds a new list instead of mutating the current one. Only the entry whose id equals
        // targetId gets the new followed flag. With no match, the items are unchanged, but
        // the list is still set again.
        val newUserList = items.map {
            if (it.id == value.targetId) {
                val newRelationInfo = it.relationInfo.copy(
                    isFollow = value.followed
                )
                it.copy(relationInfo = newRelationInfo)
            } else {
                it
            }
        }
        items = newUserList
    }
}
