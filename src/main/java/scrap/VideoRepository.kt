/*
 * Defines a cold flow that, when collected, fetches 10 videos with no category or cursor and emits
 * their content list.
 */
package scrap

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Video
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VideoRepository(private val service: ApiService) {
    private val videosFlow: Flow<List<Video>> = flow {
        throwOnErrorResponse(service.getVideos(null, null, 10))?.let { emit(it.content) }
    }
}
