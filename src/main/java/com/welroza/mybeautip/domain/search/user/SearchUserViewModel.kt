package com.welroza.mybeautip.domain.search.user

import androidx.lifecycle.viewModelScope
import app.query.BaseViewModel
import user.SearchUserRepository
import coroutine.dispatcher.CoroutineDispatchers
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.FollowRequest
import com.welroza.mybeautip.models.entity.FollowResponse
import com.welroza.mybeautip.util.catchApiError
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchUserViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: SearchUserRepository
) : BaseViewModel() {

    override suspend fun fetchData(keyword: String, sortType: SortType, page: Int?): Any? {
        return repository.fetchUsers(keyword, sortType, page)
    }

    fun search(keyword: String) {
        load(keyword)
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
        // updateList still runs.
        val newUserList = currentList().map {
            if (it.id == value.targetId) {
                val newRelationInfo = it.relationInfo.copy(
                    followed = value.followed
                )
                it.copy(relationInfo = newRelationInfo)
            } else {
                it
            }
        }
        updateList(newUserList)
    }
}
