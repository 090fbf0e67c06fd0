package app.goods;

import com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsSheet;

/** Injects the dependencies of a {@link LiveGoodsSheet}. */
public interface LiveGoodsSheetInjector {
  /**
   * Called once from HiltLiveGoodsSheet.inject, with that sheet cast to LiveGoodsSheet.
   */
  void inject(LiveGoodsSheet uncastedFragment);
}
