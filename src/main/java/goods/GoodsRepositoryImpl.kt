/*
 * Wraps ApiService calls for goods, categories, placards and events as cold flows, so each request
 * runs only when a collector starts and runs again on every new collection. Every method calls the
 * API, passes the response through throwOnErrorResponse, and emits its non-null result once; a
 * null result ends the flow with no emission. Some methods reshape data first: a default sort, an
 * added category entry, reformatted event dates, or a trimmed list.
 */
package goods

import android.content.Context
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.PlacardType
import com.welroza.mybeautip.models.dto.RecommendGoodsType
import com.welroza.mybeautip.models.dto.SortType
import com.welroza.mybeautip.models.entity.Event
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.GoodsCategory
import com.welroza.mybeautip.models.entity.GoodsCategoryResponse
import com.welroza.mybeautip.models.entity.PagingResponse
import com.welroza.mybeautip.models.entity.Placard
import com.welroza.mybeautip.util.addAllCategory
import com.welroza.mybeautip.util.formatDateStringOrDefault
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GoodsRepositoryImpl(
    private val apiService: ApiService,
    private val context: Context
) :
    GoodsRepository {
    override fun getRecommendGoods(): Flow<List<Goods>> =
        flow {
            val response = apiService.getRecommendGoods(RecommendGoodsType.BEST)
            throwOnErrorResponse(response)?.let { emit(it) }
        }

    override fun getGoods(
        page: Int?,
        category: GoodsCategory?,
        sort: SortType?
    ): Flow<PagingResponse<Goods>> =
        flow {
            val response =
                apiService.getGoods(category?.id, category?.level, page = page, sort = sort ?: SortType.CREATED_AT)
            throwOnErrorResponse(response)?.let { emit(it) }
        }

    override fun getStorePlacards(): Flow<List<Placard>> =
        flow {
            val response = apiService.getPlacards(PlacardType.STORE)
            throwOnErrorResponse(response)?.let { emit(it) }
        }

    override fun getGoodsCategory(
        parentId: Int?,
        isTop: Boolean,
        addAll: Boolean
    ): Flow<GoodsCategoryResponse> =
        flow {
            val response = apiService.getGoodsCategory(parentId, isTop)
            throwOnErrorResponse(response)?.let {
                // With addAll true, content becomes addAllCategory's result built with context;
                // copy keeps every other response field unchanged.
                emit(it.copy(content = if (addAll) addAllCategory(it.content, context) else it.content))
            }
        }
    override fun getTopGoods(page: Int?, sort: SortType?): Flow<PagingResponse<Goods>> = flow {
        // Only page and sort are passed, so the category arguments take ApiService's defaults.
        val response = apiService.getGoods(page = page, sort = sort ?: SortType.CREATED_AT)
        throwOnErrorResponse(response)?.let {
            emit(it)
        }
    }

    override fun getEvents(): Flow<List<Event>> = flow {
        val response = apiService.getEvents()
        throwOnErrorResponse(response)?.let {
            // Each event keeps its other fields while startAt and endAt are replaced by
            // formatDateStringOrDefault's output.
            val events = it.map {event ->
                event.copy(
                    startAt = formatDateStringOrDefault(event.startAt),
                    endAt = formatDateStringOrDefault(event.endAt)
                )
            }
            emit(events)
        }
    }

    override fun getCategoryGoods(category: GoodsCategory?): Flow<List<Goods>> = flow {
        val response =
            apiService.getGoods(category?.id, category?.level)
        throwOnErrorResponse(response)?.let {
            // Only the first 20 items are emitted; a shorter list passes through whole, and no
            // page or sort is sent.
            emit(it.content.take(20))
        }
    }
}
