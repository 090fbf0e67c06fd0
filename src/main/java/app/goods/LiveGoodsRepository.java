package app.goods;

import com.welroza.mybeautip.models.entity.Goods;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface LiveGoodsRepository {
  /**
   * Returns a Flow for the goods of the live identified by liveId.
   */
  Flow<List<Goods>> getLiveGoods(long liveId);
}
