/*
 * Lets the generated component inject a FeedDetailFragment through one method.
 */
package app.feed.detail;

import com.welroza.mybeautip.domain.feed.detail.FeedDetailFragment;

public interface FeedDetailFragmentInjector {
  void injectFeedDetailFragment(FeedDetailFragment feedDetailFragment);
}
