/*
 * Lets the generated component inject a FeedDetailGoodsFragment through one method.
 */
package app.feed.detail;

import com.welroza.mybeautip.domain.feed.detail.FeedDetailGoodsFragment;

public interface FeedDetailGoodsFragmentInjector {
  void injectFeedDetailGoodsFragment(FeedDetailGoodsFragment feedDetailGoodsFragment);
}
