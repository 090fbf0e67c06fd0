package app.goods

import android.content.Context
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GoodsRepositoryImpl(
    private val apiService: ApiService,
    private val context: Context,
) : LiveGoodsRepository {
    /**
     * The goods of a live come with the live itself; a live without goods gives an empty list and
     * a null body emits nothing. Live id 0 is the broadcaster's goods sheet (its broadcast has no
     * id yet): it is offered the goods on sale, a page of them.
     */
    override fun getLiveGoods(liveId: Long): Flow<List<Goods>> = flow {
        if (liveId == 0L) {
            apiService.getGoods(onSale = true).throwOnErrorResponse()?.let { emit(it.content) }
        } else {
            apiService.getLive(liveId).throwOnErrorResponse()?.let { emit(it.goodsList.orEmpty()) }
        }
    }
}
