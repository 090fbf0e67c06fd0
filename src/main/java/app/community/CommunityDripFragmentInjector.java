/*
 * Declares the single injection entry point for CommunityDripFragment instances.
 */
package app.community;

import com.welroza.mybeautip.domain.community.CommunityDripFragment;

public interface CommunityDripFragmentInjector {
    void injectCommunityDripFragment(CommunityDripFragment fragment);
}
