/*
 * Keeps the video shown on screen as one state flow that starts as a default Video and is exposed
 * read-only as videoFlow. loadVideo fills it from the repository and refreshVideo only asks the
 * repository to count a view. The update methods patch single fields of the current Video by
 * copying it.
 */
package com.welroza.mybeautip.domain.video

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welroza.mybeautip.models.dto.ScrapInfo
import com.welroza.mybeautip.models.dto.VideoCountInfo
import com.welroza.mybeautip.models.entity.RegacyGoods
import com.welroza.mybeautip.models.entity.Video
import app.video.VideoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

class VideoViewModel(private val repository: VideoRepository, application: Application) : AndroidViewModel(application) {
    private val videoState: MutableStateFlow<Video> by lazy {
        MutableStateFlow(value = Video())
    }
    val videoFlow: StateFlow<Video> = videoState.asStateFlow()

    private val commentState: MutableStateFlow<Int> by lazy {
        MutableStateFlow(value = 0)
    }
    private var commentFlow: StateFlow<Int> = commentState.asStateFlow()

    private val errorState: MutableStateFlow<Any?> by lazy {
        MutableStateFlow(value = null)
    }
    private var errorFlow: StateFlow<Any?> = errorState.asStateFlow()

    private val goodsState: MutableStateFlow<RegacyGoods> by lazy {
        MutableStateFlow(value = RegacyGoods())
    }

    /**
     * Each call starts a new coroutine, and every emission of the fetch flow replaces the whole
     * Video. Like, scrap or comment edits made earlier are therefore lost when a later emission
     * arrives.
     */
    fun loadVideo(videoId: Long) {
        viewModelScope.launch(context = EmptyCoroutineContext) {
            // failures are ignored
            repository.fetchVideo(videoId = videoId).catch { }.collect { value: Video ->
                videoState.value = value
            }
        }
    }

    /**
     * Collects the flow only to run the request; its values are dropped and videoState is not
     * touched.
     */
    fun refreshVideo(videoId: Long) {
        viewModelScope.launch(context = EmptyCoroutineContext) {
            // failures are ignored
            repository.increaseViewCount(videoId = videoId).catch { }.collect()
        }
    }

    /**
     * update re-runs the lambda if another writer changed the state in between, so concurrent
     * patches are not lost; other relation fields are kept by copy.
     */
    fun updateCountInfo(videoCountInfo: VideoCountInfo) {
        videoState.update { video ->
            video.copy(
                requesterRelationInfo = video.requesterRelationInfo.copy(
                    isLike = videoCountInfo.isLike
                ),
                likeCount = videoCountInfo.likeCount,
                commentCount = videoCountInfo.commentCount
            )
        }
    }

    fun updateScrapInfo(isScrapInfo: ScrapInfo) {
        videoState.update { video ->
            video.copy(
                requesterRelationInfo = video.requesterRelationInfo.copy(
                    isScrap = isScrapInfo.isScrap
                )
            )
        }
    }

    fun increaseCommentCount() {
        videoState.update { video ->
            video.copy(commentCount = video.commentCount + 1)
        }
    }

    /**
     * There is no lower bound: a commentCount of 0 becomes -1.
     */
    fun decreaseCommentCount() {
        videoState.update { video ->
            video.copy(commentCount = video.commentCount - 1)
        }
    }
}
