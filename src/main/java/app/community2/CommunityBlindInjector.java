/*
 * Declares the injection entry point for the community blind main fragment.
 */
package app.community2;

import com.welroza.mybeautip.domain.community.blind.main.CommunityBlindMainFragment;

public interface CommunityBlindInjector {
    void inject(CommunityBlindMainFragment communityBlindMainFragment);
}
