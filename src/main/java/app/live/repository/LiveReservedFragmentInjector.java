package app.live.repository;

import com.welroza.mybeautip.domain.live.stream.influencer.LiveReservedFragment;

/**
 * Injects the fields of LiveReservedFragment; the fragment component implements it.
 */
public interface LiveReservedFragmentInjector {
    void injectLiveReservedFragment(LiveReservedFragment liveReservedFragment);
}
