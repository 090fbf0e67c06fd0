/*
 * Builds ordered lists of video IDs from several API sources and publishes each list through
 * videoIds, wrapped in OneShotValue. Callers should set the current video ID before loading,
 * because the private builders read currentVideoId and prependCurrentVideo asserts it is non-null.
 * Each public load or search method launches a coroutine in viewModelScope, calls ApiService, and
 * passes a successful body to one of three private builders. position is published only by
 * mergeVideos, giving the current video's index in the prepended list. Failed responses log the
 * error body, sometimes with a toast, and thrown exceptions show the network-error toast.
 */
package com.welroza.mybeautip.domain.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import address.search.OneShotValue
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.RecommendedMotdResponse
import com.welroza.mybeautip.models.entity.ScrapVideo
import com.welroza.mybeautip.models.entity.SearchCategory
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.models.entity.VideoResponse
import com.welroza.mybeautip.models.entity.AuthKt.showErrorLog
import com.welroza.mybeautip.plus.app.R
import com.welroza.mybeautip.util.showToastResource
import kotlinx.coroutines.launch

class VideoListViewModel(
    private val apiService: ApiService
) : ViewModel() {

    private val videoIds: MutableLiveData<OneShotValue<List<Long>>> by lazy { MutableLiveData<OneShotValue<List<Long>>>() }
    private val currentVideoId: MutableLiveData<Long> by lazy { MutableLiveData<Long>() }
    private val position: MutableLiveData<OneShotValue<Int>> by lazy { MutableLiveData<OneShotValue<Int>>() }

    /**
     * Keeps the prepended IDs that come before the current video and appends the response IDs. For
     * example, prepended [5,7,9] with current 7 gives index 1, so videos starts as [5]; response
     * IDs [11,12] then give [5,11,12], and position becomes 1.
     */
    private fun mergeVideos(videoResponse: VideoResponse, prependedVideos: List<Long>?) {
        var videos = mutableListOf<Long>()
        prependedVideos?.also {
            val items: MutableList<Long> = it.toMutableList()
            val currentVideoIndex = items.indexOf(currentVideoId.value!!)
            position.value = OneShotValue(currentVideoIndex)

            // keep only the items before the current one
            videos = if (currentVideoIndex > 0) {
                items.subList(0, currentVideoIndex).toMutableList()
            } else {
                mutableListOf()
            }
        }

        videoResponse.content.forEach {
            videos.add(it.id)
        }

        videoIds.value = OneShotValue(videos)
    }

    private fun setRecommendedMotds(motdResponse: RecommendedMotdResponse) {
        val videos = mutableListOf<Long>().apply {
            motdResponse.content.forEach { motd ->
                motd.motds.forEach { video ->
                    add(video.content.id)
                }
            }
        }

        // If the current ID is unset or missing, indexOf gives -1, which is coerced to 0 so the
        // whole list is kept. For [3,8,4] with current 8, the published list is [8,4].
        val currentVideoIndex = if (currentVideoId.value != null) videos.indexOf(currentVideoId.value) else -1
        videoIds.value = OneShotValue(videos.drop(currentVideoIndex.coerceAtLeast(0)))
    }

    /**
     * Puts the current video first and the other fetched videos after it in random order.
     */
    private fun prependCurrentVideo(videos: List<Video>?) {
        val items: MutableList<Long> = ArrayList()
        videos?.forEach {
            items.add(it.id)
        }
        currentVideoId.value?.also {
            // Removes only the first occurrence of the current ID, so it is not repeated when the
            // ID is added back at index 0.
            items.remove(it)
        }
        val shuffledItems = items.shuffled() as MutableList<Long>
        // Throws if no current video ID was set. The enclosing try catches this, so the caller
        // sees the network-error toast.
        shuffledItems.add(0, currentVideoId.value!!)
        videoIds.value = OneShotValue(shuffledItems)
    }

    fun getPosition(): LiveData<OneShotValue<Int>> = position

    fun getVideoIdsLiveData(): LiveData<OneShotValue<List<Long>>> = videoIds

    fun setCurrentVideoId(videoId: Long) {
        currentVideoId.value = videoId
    }

    fun searchVideos(keyword: String) {
        viewModelScope.launch {
            try {
                // Requests up to 20 video results for the keyword.
                val response = apiService.searchContent(SearchCategory.VIDEO, keyword, 20)
                if (response.isSuccessful) {
                    prependCurrentVideo(response.body()?.video)
                } else {
                    showErrorLog(response.errorBody())
                }
            } catch (e: Exception) {
                showToastResource(R.string.toastNetworkError)
            }
        }
    }

    fun loadRecommendedMotds() {
        viewModelScope.launch {
            try {
                val response = apiService.getRecommendedMotds()
                if (response.isSuccessful) {
                    setRecommendedMotds(response.body()!!)
                } else {
                    showErrorLog(response.errorBody())
                }
            } catch (e: Exception) {
                showToastResource(R.string.toastNetworkError)
            }
        }
    }

    fun loadVideos(hashTag: String?, prependedVideos: List<Long>?) {
        viewModelScope.launch {
            try {
                // The hashtag is passed to the API as the cursor argument.
                val response = apiService.getVideos(cursor = hashTag, count = 20)
                if (response.isSuccessful) {
                    mergeVideos(response.body()!!, prependedVideos)
                } else {
                    showToastResource(R.string.toastNetworkError)
                    showErrorLog(response.errorBody())
                }
            } catch (e: Exception) {
                showToastResource(R.string.toastNetworkError)
            }
        }
    }

    fun loadRecommendVideos() {
        viewModelScope.launch {
            try {
                val response = apiService.getRecommendVideos()
                if (response.isSuccessful) {
                    prependCurrentVideo(response.body())
                } else {
                    showToastResource(R.string.toastNetworkError)
                    showErrorLog(response.errorBody())
                }
            } catch (e: Exception) {
                showToastResource(R.string.toastNetworkError)
            }
        }
    }

    fun loadScrapVideos() {
        viewModelScope.launch {
            try {
                val response = apiService.getScrapVideo(20)
                if (response.isSuccessful) {
                    val scrapVideos: ScrapVideo? = response.body()

                    // Each scrap entry is mapped to its video, so the shared builder gets a plain
                    // video list.
                    prependCurrentVideo(scrapVideos?.content?.map { it.video })
                } else {
                    showErrorLog(response.errorBody())
                }
            } catch (e: Exception) {
                showToastResource(R.string.toastNetworkError)
            }
        }
    }

    /**
     * Replaces the published list with the one given ID.
     */
    fun setVideoIdSelection(videoId: Long) {
        viewModelScope.launch {
            videoIds.value = OneShotValue(listOf(videoId))
        }
    }

    fun setVideoIdHighlight(videoId: Long) {
        viewModelScope.launch {
            videoIds.value = OneShotValue(listOf(videoId))
        }
    }
}
