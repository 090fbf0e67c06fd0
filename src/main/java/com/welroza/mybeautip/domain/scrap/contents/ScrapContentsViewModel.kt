/*
 * Backs a paged list of scrapped videos and keeps it in step with the main activity's event bus.
 * fetchPage supplies each page from ScrapRepository. initActivityViewModel must run before either
 * observe method, because both read that bus. Count events patch matching items, and video scrap
 * events trigger a full reload.
 */
package com.welroza.mybeautip.domain.scrap.contents

import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.domain.main.MainActivityViewModel
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.Video
import coroutine.dispatcher.CoroutineDispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.query.BaseViewModel
import app.scrap.ScrapRepository
import address.search.ContentKind
import address.search.UiEvent

class ScrapContentsViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: ScrapRepository
) : BaseViewModel<Video>() {

    /**
     * Reading this before initActivityViewModel assigns it throws
     * UninitializedPropertyAccessException, and that includes the ?.let check in
     * observeVideoScraps.
     */
    lateinit var activityViewModel: MainActivityViewModel

    fun initActivityViewModel(activityViewModel: MainActivityViewModel) {
        this.activityViewModel = activityViewModel
    }

    // Copies like/view/comment count changes into the matching listed videos
    fun observeScrapUpdates() {
        viewModelScope.launch {
            ScrapLikeEventFlow(activityViewModel.eventBus().events().filterIsInstance<UiEvent>()).collectLatest {
                // This cast holds because ScrapLikeEventFlow forwards only VideoCountEvent values.
                val videoCountEvent: UiEvent.VideoCountEvent = it as UiEvent.VideoCountEvent
                val newVideos = items.map {
                    var newVideo = it
                    // Items are matched by id, and other items are kept unchanged; for example, an
                    // event for id 7 with likeCount 12 changes only item 7's like flag and counts,
                    // setting its likeCount to 12.
                    if (it.id == videoCountEvent.videoCountInfo.id) {
                        newVideo = newVideo.copy(
                            requesterRelationInfo = newVideo.requesterRelationInfo.copy(
                                isLike = videoCountEvent.videoCountInfo.isLike
                            ),
                            viewCount = videoCountEvent.videoCountInfo.viewCount,
                            likeCount = videoCountEvent.videoCountInfo.likeCount,
                            commentCount = videoCountEvent.videoCountInfo.commentCount,
                        )
                    }
                    newVideo
                }
                // The whole list is replaced with the mapped copy rather than edited in place.
                items = newVideos
            }
        }
    }

    override suspend fun fetchPage(q: String?, sort: SortType?, page: Int?): Any? {
        // Only page reaches the repository, and q and sort are ignored; the first emitted value is
        // returned, or null if the flow completes empty.
        return repository.fetchScrapContents(page = page).firstOrNull()
    }

    /**
     * refresh list
     */
    fun refreshScraps() {
        fetchData()
    }

    // Reloads the list whenever a video scrap event arrives
    fun observeVideoScraps() {
        viewModelScope.launch {
            launch {
                activityViewModel?.let {
                    ScrapEventFlow(it.eventBus().events().filterIsInstance<UiEvent>()).collectLatest { ui ->
                        if ((ui as UiEvent.ScrapEvent).scrapInfo.scrapType == ContentKind.VIDEO) {
                            // Scrap events for any kind other than ContentKind.VIDEO are ignored.
                            reload()
                        }
                    }
                }
            }
        }
    }


}
