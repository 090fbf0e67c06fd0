/*
 * Wraps ApiService calls for likes, scraps, the bottom popup, feed categories and popup notices in
 * cold Flows. Each function defers its request until the Flow is collected and repeats it on every
 * collection. It emits the result at most once. When throwOnErrorResponse returns null, the Flow
 * completes without emitting.
 */
package app.main

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.BottomPopup
import com.welroza.mybeautip.models.entity.FeedCategory
import com.welroza.mybeautip.models.entity.Like
import com.welroza.mybeautip.models.entity.LikeResponse
import com.welroza.mybeautip.models.entity.PopupNotice
import com.welroza.mybeautip.models.entity.Scrap
import com.welroza.mybeautip.models.entity.ScrapResponse
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InteractionRepository(
    private val apiService: ApiService
) {

    fun likeFeed(feedId: Long, like: Like): Flow<LikeResponse> = flow {
        // The feed id is narrowed to Int for this endpoint. Ids above Int.MAX_VALUE wrap, so
        // 2147483648 becomes -2147483648.
        apiService.likeFeed(feedId.toInt(), like)
            .throwOnErrorResponse()?.also { emit(it) }
    }

    fun likeVideo(videoId: Long, like: Like): Flow<LikeResponse> = flow {
        apiService.likeVideo(videoId, like)
            .throwOnErrorResponse()?.also { emit(it) }
    }

    fun scrapGoods(goodsId: Long, scrap: Scrap): Flow<ScrapResponse> = flow {
        apiService.scrapGoods(goodsId, scrap)
            .throwOnErrorResponse()?.also { emit(it) }
    }

    fun scrapVideo(videoId: Long, scrap: Scrap): Flow<ScrapResponse> = flow {
        apiService.scrapVideo(videoId, scrap)
            .throwOnErrorResponse()?.also { emit(it) }
    }
    
    fun fetchBottomPopup(): Flow<BottomPopup> = flow {
        apiService.getBottomPopup().throwOnErrorResponse()?.also { emit(it) }
    }
    
    fun fetchFeedCategories(): Flow<List<FeedCategory>> = flow {
        apiService.getFeedCategory().throwOnErrorResponse()?.also { emit(it) }
    }
    
    fun fetchPopupNotices(): Flow<List<PopupNotice>> = flow {
        apiService.getPopupNotice().throwOnErrorResponse()?.also { emit(it) }
    }
}
