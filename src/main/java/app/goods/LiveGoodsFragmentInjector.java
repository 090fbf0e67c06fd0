package app.goods;

import com.welroza.mybeautip.domain.live.stream.goods.LiveGoodsFragment;

/** Injects the dependencies of a {@link LiveGoodsFragment}. */
public interface LiveGoodsFragmentInjector {
  /**
   * Called once from HiltLiveGoodsFragment.inject, with that fragment cast to LiveGoodsFragment.
   */
  void inject(LiveGoodsFragment uncastedFragment);
}
