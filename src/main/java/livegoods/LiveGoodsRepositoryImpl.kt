package livegoods

import android.content.Context
import app.goods.LiveGoodsRepository
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The goods of a live come with the live itself (GET /api/1/broadcast/{id}). A live without goods
 * gives an empty list; a null body emits nothing.
 */
class LiveGoodsRepositoryImpl(
    private val apiService: ApiService,
    private val context: Context,
) : LiveGoodsRepository {
    override fun getLiveGoods(liveId: Long): Flow<List<Goods>> = flow {
        apiService.getLive(liveId).throwOnErrorResponse()?.let { emit(it.goodsList.orEmpty()) }
    }
}
