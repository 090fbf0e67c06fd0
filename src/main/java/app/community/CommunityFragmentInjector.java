/*
 * Declares the single injection entry point for CommunityUserFragment instances.
 */
package app.community;

import com.welroza.mybeautip.domain.community.CommunityUserFragment;

public interface CommunityFragmentInjector {
    void injectCommunityFragment(CommunityUserFragment fragment);
}
