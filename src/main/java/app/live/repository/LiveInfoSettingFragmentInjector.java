package app.live.repository;

import com.welroza.mybeautip.domain.live.stream.influencer.LiveInfoSettingFragment;

/**
 * Injects the fields of LiveInfoSettingFragment; the fragment component implements it.
 */
public interface LiveInfoSettingFragmentInjector {
    void injectLiveInfoSettingFragment(LiveInfoSettingFragment liveInfoSettingFragment);
}
