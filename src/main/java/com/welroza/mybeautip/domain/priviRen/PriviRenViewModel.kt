/*
 * Fetches the video categories once at creation and sends screen events through one shared flow.
 * CategoriesState, ErrorState and CountState all go into a MutableSharedFlow with a replay of 1,
 * so a collector that starts late still gets the latest event. getPagingData keeps the first
 * paging flow for the ViewModel's lifetime.
 */
package com.welroza.mybeautip.domain.priviRen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.welroza.mybeautip.domain.priviRen.PriviRenState.CategoriesState
import com.welroza.mybeautip.domain.priviRen.PriviRenState.CountState
import com.welroza.mybeautip.domain.priviRen.PriviRenState.ErrorState
import com.welroza.mybeautip.models.dto.ItemVideo
import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.models.entity.VideoCategory
import com.welroza.mybeautip.util.catchApiError
import coroutine.dispatcher.CoroutineDispatchers
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import priviren.VideoFeedRepository

class PriviRenViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val repository: VideoFeedRepository
) : ViewModel() {
    /**
     * Because of the replay of 1, a category result emitted before the screen starts collecting
     * still reaches it.
     */
    private val eventFlowDelegate = lazy { MutableSharedFlow<Any>(1) }
    private val stateFlow = getEvents().asSharedFlow()

    private var pagingFlow: Flow<PagingData<ItemVideo>>? = null

    /**
     * Set only after a successful category fetch, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoryList: List<VideoCategory>
    val cache = HashMap<String, Long?>()

    init {
        fetchDetail()
    }

    fun getState(): SharedFlow<Any> = stateFlow

    /**
     * The first call fixes the category and mode, and later calls return that same flow whatever
     * they pass. cachedIn keeps loaded pages for new collectors within viewModelScope.
     */
    fun getPagingData(category: VideoCategory, mode: Int? = null): Flow<PagingData<ItemVideo>> {
        return pagingFlow ?: (repository.pagedVideos(category.id, mode).cachedIn(viewModelScope))
            .also { pagingFlow = it }
    }

    /**
     * Merges the server's id and view count with the item's local like and comment counts; liked
     * is true when likeId is set. Errors from the request end in the empty catch, so a failure
     * emits no event.
     */
    fun loadVideoCount(item: ItemVideo) {
        viewModelScope.launch(EmptyCoroutineContext) {
            repository.increaseViewCount(item.videoId)
                .catch { }
                .collect { state ->
                    val info = VideoCountInfo(
                        state.id,
                        item.likeCount,
                        item.likeId != null,
                        item.commentCount,
                        state.viewCount
                    )
                    getEvents().emit(CountState(info))
                }
        }
    }

    /**
     * Runs on the IO dispatcher; an API error emits ErrorState, and categoryList stays unset in
     * that case.
     */
    private fun fetchDetail() {
        viewModelScope.launch(dispatchers.io()) {
            repository.fetchVideoCategories()
                .catchApiError {
                    getEvents().emit(ErrorState(it.error))
                }
                .collect {
                    categoryList = it
                    getEvents().emit(CategoriesState(it))
                }
        }
    }

    private fun getEvents() = eventFlowDelegate.value
}
