package app.goods.detail;

import com.welroza.mybeautip.domain.store.goods.GoodsDetailFragment;

/** Injects the dependencies of a {@link GoodsDetailFragment}. */
public interface GoodsDetailFragmentInjector {
  /**
   * Called once from HiltGoodsDetailFragment.inject, with that fragment cast to
   * GoodsDetailFragment.
   */
  void inject(GoodsDetailFragment uncastedFragment);
}
