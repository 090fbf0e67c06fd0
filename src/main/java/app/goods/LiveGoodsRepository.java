package app.goods;

import dataflow.Flow;

public interface LiveGoodsRepository {
  /**
   * Returns a Flow for the live goods identified by goodsNo.
   */
  Flow getLiveGoods(long goodsNo);
}
