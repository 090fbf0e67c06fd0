/*
 * Wraps the API for video screens: a Pager that builds a fresh VodPagingSource with the chosen
 * sort and category, and cold flows that each make one request when collected and emit its result.
 */
package vod

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.ItemVodModel
import com.welroza.mybeautip.models.entity.BroadcastCategory
import com.welroza.mybeautip.models.entity.BroadcastHeartRequest
import com.welroza.mybeautip.models.entity.BroadcastHeartResponse
import com.welroza.mybeautip.models.entity.Vod
import com.welroza.mybeautip.models.entity.VodScrap
import com.welroza.mybeautip.models.entity.VodSort
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VodRepository(
    private val apiService: ApiService
) {

    fun getVodPagingFlow(sort: VodSort?, category: BroadcastCategory?): Flow<PagingData<ItemVodModel>> {
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { VodPagingSource(apiService, sort, category) }
        ).flow
    }

    fun fetchVod(id: Long): Flow<Vod> = flow {
        // If the unwrapped response is null, the flow completes without emitting.
        apiService.getVod(id).throwOnErrorResponse()?.let { emit(it) }
    }

    fun increaseHeart(id: Long, broadcastHeartRequest: BroadcastHeartRequest): Flow<BroadcastHeartResponse> = flow {
        apiService.increaseVodHeart(id, broadcastHeartRequest).throwOnErrorResponse()?.let { emit(it) }
    }

    fun scrapVod(id: Long, isScrap: Boolean): Flow<VodScrap> = flow {
        apiService.scrapVod(id, isScrap).throwOnErrorResponse()?.let { emit(it) }
    }
}
