/*
 * Injection entry point that BaseHiltFragment calls for a FeedFragment.
 */
package app.feed.filter;

import com.welroza.mybeautip.domain.feed.FeedFragment;

public interface FeedComponent {
    void injectFeedFragment(FeedFragment fragment);
}
