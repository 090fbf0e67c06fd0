/*
 * Goods data access as Kotlin Flows: loading one goods item by number, and submitting a
 * registration request for its response.
 */
package app.goods.detail;

import kotlinx.coroutines.flow.Flow;

import com.welroza.mybeautip.models.dto.RegistrationGoods;
import com.welroza.mybeautip.models.entity.Goods;
import com.welroza.mybeautip.models.entity.RegistrationGoodsResponse;

public interface GoodsRepository {
    Flow<Goods> getGoods(long goodsNo);
    Flow<RegistrationGoodsResponse> registerGoods(RegistrationGoods registrationGoods);
}
