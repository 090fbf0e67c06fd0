package com.welroza.mybeautip.domain.live;

import com.welroza.mybeautip.domain.live.LiveFragment;

/**
 * Injects the fields of LiveFragment; the fragment component implements it.
 */
public interface LiveFragmentInjector {
    void injectLiveFragment(LiveFragment liveFragment);
}
