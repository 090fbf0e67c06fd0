/*
 * Injection entry point that BaseLiveHistoryFragment calls for a LiveHistoryFragment.
 */
package app.live;

import com.welroza.mybeautip.domain.myPage.broadcastHistory.live.LiveHistoryFragment;

public interface LiveHistoryComponent {
    void injectLiveHistoryFragment(LiveHistoryFragment fragment);
}
