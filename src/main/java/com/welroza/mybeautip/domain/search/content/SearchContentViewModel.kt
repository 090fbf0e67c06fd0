package com.welroza.mybeautip.domain.search.content

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.Video
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import address.search.UiEvent
import app.query.BaseViewModel
import app.search2.SearchRepository

class SearchContentViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: SearchRepository
) : BaseViewModel<Video>() {

    /**
     * Must be attached before observeContent runs, or reading it throws.
     */
    lateinit var activityViewModel: MainActivityViewModel

    /** Loads the next page of contents for the keyword. */
    fun search(keyword: String) {
        this.keyword = keyword
        fetchData()
    }

    /** Starts the search again from the first page with the keyword and/or sort order given. */
    fun updateSearchCondition(searchKeyword: String? = keyword, sortType: SortType = this.sortType) {
        keyword = searchKeyword
        reload(sortType)
    }

    /** How many contents match the keyword, as the last page loaded says. */
    var resultCount: Int by mutableStateOf(0)

    fun attachActivityViewModel(activityViewModel: MainActivityViewModel) {
        this.activityViewModel = activityViewModel
    }

    override suspend fun fetchPage(keyword: String?, sortType: SortType?, nextPage: Int?): Any? {
        return repository.searchContent(keyword, sortType, nextPage).firstOrNull()?.also { resultCount = it.total }
    }

    fun observeContent() {
        viewModelScope.launch {
            // collectLatest drops an unfinished list update when a newer count event arrives.
            activityViewModel.eventBus().events()
                .filter { it is UiEvent.VideoCountEvent }
                .collectLatest {
                    // The filter above passes only VideoCountEvent, so this cast cannot fail.
                    val event = it as UiEvent.VideoCountEvent
                    // Rebuilds the list with the matching id updated from the event. If no id
                    // matches, an equal list is still set as the items.
                    items.map { video ->
                        if (video.id == event.videoCountInfo.id) {
                            video.copy(
                                requesterRelationInfo = video.requesterRelationInfo.copy(
                                    isLike = event.videoCountInfo.isLike
                                ),
                                viewCount = event.videoCountInfo.viewCount,
                                likeCount = event.videoCountInfo.likeCount,
                                commentCount = event.videoCountInfo.commentCount
                            )
                        } else {
                            // Unmatched videos are kept as the same instances.
                            video
                        }
                    }.also { items = it }
                }
        }
    }

}
