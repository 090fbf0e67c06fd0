/*
 * Exposes home-screen data as cold flows, each wrapping one ApiService call. A flow runs its
 * request only when collected and passes the response through throwOnErrorResponse. It emits at
 * most one value: a null result completes the flow without emitting anything.
 */
package feed

import android.content.Context
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.domain.feed.SkinConcerns
import com.welroza.mybeautip.domain.home.HomeRepository
import com.welroza.mybeautip.models.dto.PlacardType
import com.welroza.mybeautip.models.dto.RecommendGoodsType
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.flow

class HomeRepositoryImpl(private val service: ApiService, private val context: Context): HomeRepository {
    /**
     * Calling this method makes no request; each collection of the returned flow makes a fresh
     * call, so collecting twice means two requests.
     */
    override fun getRecommendGoods(type: RecommendGoodsType, skinConcerns: SkinConcerns) = flow {
        service.getRecommendGoods(type, skinConcerns).throwOnErrorResponse()?.let {
            emit(it)
        }
    }

    override fun getBanners() = flow {
        service.getAdditionalInformation().throwOnErrorResponse()?.let {
            emit(it)
        }
    }

    override fun getCategories() = flow {
        service.getRecommendFeed().throwOnErrorResponse()?.let {
            emit(it)
        }
    }

    override fun getRecommendKeywords() = flow {
        service.getPlacards(PlacardType.HOME).throwOnErrorResponse()?.let {
            emit(it)
        }
    }

    override fun getBestItems() = flow {
        service.getRecommendVideos().throwOnErrorResponse()?.let {
            emit(it)
        }
    }
}
