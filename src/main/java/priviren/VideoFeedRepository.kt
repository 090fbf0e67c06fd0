/*
 * Gives video screens three flows built on ApiService: a paged feed for one category, the category
 * list, and a view-count increase. The last two are cold flows that send their request on each
 * collection and emit only a non-null checked result.
 */
package priviren

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.ItemVideo
import com.welroza.mybeautip.models.entity.VideoCategory
import com.welroza.mybeautip.models.entity.VideoViewCount
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VideoFeedRepository(private val service: ApiService) {
    fun pagedVideos(categoryId: Long, itemCount: Int?): Flow<PagingData<ItemVideo>> {
        // A null itemCount falls back to 20 per page; VideoPagingSource asks the service for 20
        // items per call whatever this size is.
        val pagingConfig = PagingConfig(pageSize = itemCount ?: 20)
        val pager = Pager(
                config = pagingConfig,
                pagingSourceFactory = { VideoPagingSource(service, categoryId) }
        )

        return pager.flow
    }

    fun fetchVideoCategories(): Flow<List<VideoCategory>> = flow {
        throwOnErrorResponse(service.getVideoCategory())?.let { emit(it) }
    }

    fun increaseViewCount(videoId: Long): Flow<VideoViewCount> = flow {
        throwOnErrorResponse(service.increaseVideoViewCount(videoId))?.let { emit(it) }
    }
}
