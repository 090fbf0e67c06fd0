package com.welroza.mybeautip.domain.search.content

import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.SortType
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import address.search.UiEvent
import app.query.BaseViewModel
import app.search2.SearchRepository

class SearchContentViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: SearchRepository
) : BaseViewModel() {

    /**
     * Must be attached before observeContent runs, or reading it throws.
     */
    lateinit var activityViewModel: MainActivityViewModel

    fun search(keyword: String) {
        fetchData(
            keyword = keyword
        )
    }

    fun attachActivityViewModel(activityViewModel: MainActivityViewModel) {
        this.activityViewModel = activityViewModel
    }

    override suspend fun loadPage(keyword: String?, sortType: SortType?, nextPage: Int?): Any? {
        return repository.searchContent(keyword, sortType, nextPage)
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
                    // matches, an equal list is still passed to updateVideos.
                    videos.map { video ->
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
                    }.also(::updateVideos)
                }
        }
    }

}
