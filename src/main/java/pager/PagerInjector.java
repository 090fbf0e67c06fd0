package pager;

import com.welroza.mybeautip.domain.myPage.broadcastHistory.BroadcastHistoryMainFragment;

/**
 * The generated fragment component implements this; BaseFragment casts its component to it to inject
 * BroadcastHistoryMainFragment.
 */
public interface PagerInjector {
    void injectBroadcastHistoryMainFragment(BroadcastHistoryMainFragment fragment);
}
