/*
 * Fetches video info and raises a video's view count, each as a cold flow that emits the response
 * body or completes empty when the body is null.
 */
package app.video

import com.welroza.mybeautip.api.ApiService
import kotlinx.coroutines.flow.flow

class VideoRepository(private val api: ApiService) {
    fun fetchVideo(videoId: Long) = flow {
        val response = api.getVideoInfo(videoId)

        response.body()?.let {
            emit(it)
        }
    }

    fun increaseViewCount(videoId: Long) = flow {
        val response = api.increaseVideoViewCount(videoId)

        response.body()?.let {
            emit(it)
        }
    }
}
