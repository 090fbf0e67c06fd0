/*
 * Wraps three goods lookups on the API service as cold flows keyed by one goods number; each
 * request runs on collection and emits its body once, or nothing if the body is null.
 */
package app.commerce

import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.RegacyGoods
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody

class GoodsRepository(private val service: ApiService) {

    fun getGoodsDetail(goodsNo: String): Flow<ResponseBody> = flow {
        service.getGoodsDetailInfo(goodsNo).body()?.also {
            emit(it)
        }
    }

    /** The same goods as the store sells it (with its options), which payment takes. */
    fun getGoods(goodsNo: String): Flow<Goods> = flow {
        // A goodsNo that is not numeric makes toLong throw when the flow is collected.
        service.getGoodsDetail(goodsNo.toLong()).body()?.also {
            emit(it)
        }
    }

    fun getGoodsInfo(goodsNo: String): Flow<RegacyGoods.GoodsInfo> = flow {
        service.getGoodsInfo(goodsNo).body()?.also {
            emit(it)
        }
    }
}
