package app.goods.detail;

import dataflow.Flow;

import com.welroza.mybeautip.models.dto.RegistrationGoods;

public interface GoodsRepository {
    /**
     * Both lookup and registration return a Flow, not a direct value.
     */
    Flow getGoods(long goodsNo);
    Flow registerGoods(RegistrationGoods registrationGoods);
}
