package subpage;

import com.welroza.mybeautip.domain.myPage.broadcastHistory.vod.VodHistoryFragment;

/**
 * The generated fragment component implements this; VodHistoryFragmentBase casts its component to it to inject
 * VodHistoryFragment.
 */
public interface SubFragmentInjector {
    void injectVodHistoryFragment(VodHistoryFragment fragment);
}
