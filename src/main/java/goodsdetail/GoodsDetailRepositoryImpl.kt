package goodsdetail

import android.content.Context
import com.welroza.mybeautip.api.ApiService
import com.welroza.mybeautip.models.dto.RegistrationGoods
import com.welroza.mybeautip.models.entity.Goods
import com.welroza.mybeautip.models.entity.RegistrationGoodsResponse
import com.welroza.mybeautip.util.throwOnErrorResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Every method returns a cold flow, so the request runs each time the flow is collected. An error
 * answer throws ApiErrorException from the flow.
 */
class GoodsDetailRepositoryImpl(
    private val apiService: ApiService,
    private val context: Context
) : GoodsDetailRepository {
    override fun getGoods(goodsNo: Long): Flow<Goods> = flow {
        val response = apiService.getGoodsDetail(goodsNo)
        throwOnErrorResponse(response)?.let { emit(it) }
    }

    override fun registerGoods(registrationGoods: RegistrationGoods): Flow<RegistrationGoodsResponse> = flow {
        val response = apiService.registrationGoods(registrationGoods)
        throwOnErrorResponse(response)?.let { emit(it) }
    }
}
